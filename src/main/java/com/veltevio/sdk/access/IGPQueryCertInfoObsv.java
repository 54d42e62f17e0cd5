/*
 * Receives the certification code; by default CERT_BY_CHANNEL.
 */
package com.veltevio.sdk.access;

public interface IGPQueryCertInfoObsv {
    void onQueryCertInfoFinish(int certCode);
}
