package com.velratix.cardealer.error;

/**
 * A reply whose code is neither success, message nor logout; message is the server's text.
 */
public class BalanceException extends Exception {

    public BalanceException(String message) {
        super(message);
    }
}
