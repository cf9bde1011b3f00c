package com.jalmerex.jalmerex_c;

/**
 * One row of SubFragment4's result list: the 1-based position, its "N." label and the six numbers
 * as Html (fixed numbers in blue font tags).
 */
public class MyList4Item {
    String position;
    String orderStr;
    String numbersHtml;

    public MyList4Item(String position, String orderStr, String numbersHtml) {
        this.position = position;
        this.orderStr = orderStr;
        this.numbersHtml = numbersHtml;
    }
}
