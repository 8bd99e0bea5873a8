/*
 * Scanner callback that captures a recognized junk file whose type code is 128, cast to
 * JunkResidual, into slot 0 of a caller-supplied array; scan-entity events are ignored.
 */
package com.ali.money.shield.sdk.cleaner.core;

final class ResidualCollector implements JunkScanner.ScannerCallback {
    final JunkScanManager manager;
    final JunkData.JunkResidual[] residuals;

    ResidualCollector(JunkScanManager junkScanManager, JunkData.JunkResidual[] junkResiduals) {
        this.manager = junkScanManager;
        this.residuals = junkResiduals;
    }

    @Override
    public final void onJunkFileRecognized(JunkData.JunkFile file) {
        if (file.getType() == 128) {
            // A later match overwrites an earlier one, so the slot holds the last one seen.
            this.residuals[0] = (JunkData.JunkResidual) file;
        }
    }

    @Override
    public final void onScanEntity(JunkScanner.PathEntity pathEntity) {
    }
}
