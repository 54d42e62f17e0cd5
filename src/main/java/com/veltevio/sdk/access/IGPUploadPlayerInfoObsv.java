/*
 * Receives the upload's code: 1 before login, 0 after.
 */
package com.veltevio.sdk.access;

public interface IGPUploadPlayerInfoObsv {
    void onUploadFinish(int resultCode);
}
