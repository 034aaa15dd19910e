/*
 * Holds an RSA key pair's public and private key bytes, the key size in bits, and a part separator
 * for long data. It also derives, once at construction, how many plaintext bytes fit in one RSA
 * block.
 */
package com.bralavan.common.security.rsa;

public class RSAKeyPair {
    /**
     * 公钥
     */
    private final byte[] publicKey;

    /**
     * 私钥
     */
    private final byte[] privateKey;

    private final int keySize;
    /**
     * For example, a keySize of 2048 gives 2048 / 8 - 11 = 245 bytes.
     */
    private final int bufferSize;
    private final byte[] partSplit;

    /**
     * @param partSplit  长数据处理时分段处理所用的分隔符
     */
    public RSAKeyPair(byte[] publicKey, byte[] privateKey, int keySize, byte[] partSplit) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.keySize = keySize;
        // PKCS#1 填充下单块可加密的最大字节数
        this.bufferSize = keySize / 8 - 11;
        this.partSplit = partSplit;
    }

    public final byte[] getPublicKey() {
        return publicKey;
    }

    public final byte[] getPrivateKey() {
        return privateKey;
    }

    public final int getBufferSize() {
        return bufferSize;
    }

    /**
     * Returns the same array reference held by this object.
     */
    public final byte[] getPartSplit() {
        return partSplit;
    }

    public final int getKeySize() {
        return keySize;
    }
}
