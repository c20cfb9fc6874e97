package com.jaldador.netword;

public class Data<T> {

    public T data;
    public int code;
    public String time;
    public String message;

    /**
     * The third argument is stored in time, and toString prints it under the label success.
     */
    public Data(T data, int code, String success, String message) {
        this.data = data;
        this.code = code;
        this.time = success;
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
