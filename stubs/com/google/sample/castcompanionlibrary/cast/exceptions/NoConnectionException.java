package com.google.sample.castcompanionlibrary.cast.exceptions;

/** Stand-in for the Cast Companion Library's NoConnectionException: no session with a receiver is open. */
public class NoConnectionException extends Exception {
}
