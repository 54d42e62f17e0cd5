/*
 * Receives the code the certification window ends with.
 */
package com.veltevio.sdk.access;

public interface IGPOpenCertWindowObsv {
    void onOpenCertWindowFinish(int certCode);
}
