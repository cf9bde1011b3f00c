/*
 * Subclasses FileProvider unchanged, giving the app a provider class of its own.
 */
package com.jalmerex.jalmerex_c;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
