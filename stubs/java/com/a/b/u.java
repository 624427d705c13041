package com.a.b;

import com.google.zxing.WriterException;

/**
 * Stand-in for ZXing's WriterException (com.google.zxing.WriterException) under its shortened
 * name: the real exception, which is final, is carried as the cause.
 */
public class u extends Exception {
    public u(WriterException cause) {
        super(cause.getMessage(), cause);
    }
}
