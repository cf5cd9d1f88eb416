/*
 * Serializable event carrying an int code and an optional payload; getData casts unchecked to
 * whatever type the caller assigns.
 */
package com.lanriza.clean.event;

import java.io.Serializable;

public class MGEvent implements Serializable {
    private int what;
    private Object data;

    public MGEvent(int what){
        this.what = what;
    }

    public MGEvent(int what, Object data){
        this.what = what;
        this.data = data;
    }

    public <T> T getData() {
        return (T)data;
    }

    public int getWhat() {
        return what;
    }
}
