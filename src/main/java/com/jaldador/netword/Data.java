/*
 * Carries one response: a payload of any type T with a numeric code, a time string and a message,
 * all held in public fields that the constructor fills.
 */
package com.jaldador.netword;

public class Data<T> {

    public T data;
    public int code;
    public String time;
    public String message;

    /**
     * toString prints time under the label success.
     */
    public Data(T data, int code, String time, String message) {
        this.data = data;
        this.code = code;
        this.time = time;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Data{" +
                "data=" + data +
                ", code=" + code +
                ", success=" + time +
                ", message='" + message + '\'' +
                '}';
    }
}
