/*
 * Lists suggestion levels Delete, Manual and Cautious with integer codes 1 to 3.
 */
package com.lanriza.clean.entity.rule;

public enum Suggest {
    Delete(1),
    Manual(2),
    Cautious(3);

    private int value;
    Suggest(int value){
        this.value = value;
    }
}
