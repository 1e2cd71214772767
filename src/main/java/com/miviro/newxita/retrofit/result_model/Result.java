package com.miviro.newxita.retrofit.result_model;

/**
 * Envelope of every Invoke.aspx answer: the payload sits under the key "result".
 */
public class Result<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
