package com.cipher.tables;

/**
 * The S-boxes the hidden-string decoders read. It holds no real table: four zero-filled boxes of
 * 256 entries, the shape the decoders index.
 */
public final class SBoxTable {

    public static final SBoxTable INSTANCE = new SBoxTable();

    public final int[][] sBoxes = new int[4][256];

    private SBoxTable() {
    }

}
