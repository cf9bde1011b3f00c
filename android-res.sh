#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources, from the project dir, after
# maven-dependency-plugin copied every AAR (transitive too) to target/aar/<scope>/.
#  - classes.jar + libs/*.jar of each AAR -> target/classes (test-scope AARs -> target/test-classes)
#  - Debian aapt (v1): app res + AAR res -> target/generated-sources/r/**/R.java (app and
#    every library package) and target/resources.ap_ (binary resources for Robolectric)
#  - target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
B=$PWD; T=$B/target; X=$T/aar-x
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$X" "$T/generated-sources/r"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
pkgs=(); res=()
for a in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$a")"); d=$X/$(basename "$a" .aar)
  out=$T/classes
  if [ "$scope" = test ]; then out=$T/test-classes; fi
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  if [ "$scope" = test ]; then continue; fi   # androidx.test:monitor etc.: classes only
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1: "Found tag id where item is expected" -> rewrite <id name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
rm -rf "$T/aar"   # copied afresh next build: a changed dependency version leaves no stale AAR
