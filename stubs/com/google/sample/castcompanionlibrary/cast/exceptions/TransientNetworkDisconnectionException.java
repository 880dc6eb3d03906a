package com.google.sample.castcompanionlibrary.cast.exceptions;

/** Stand-in for the Cast Companion Library's TransientNetworkDisconnectionException: the session's network dropped for a while. */
public class TransientNetworkDisconnectionException extends Exception {
}
