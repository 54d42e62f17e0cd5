package com.veltevio.sdk.access;

/**
 * Kept by the bridge when a game exits; the 9917 channel makes no exit callback.
 */
public interface IGPExitObsv {
}
