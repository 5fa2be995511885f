package com.nimbusds.jose.crypto.opts;

import com.nimbusds.jose.JWEDecrypterOption;
import com.nimbusds.jose.shaded.jcip.Immutable;

/**
 * JWE decrypter option to specify a maximum compressed cipher text length.
 */
@Immutable
public final class MaxCompressedCipherTextLength implements JWEDecrypterOption {	
	
	/**
	 * The maximum allowed length.
	 */
	public int maxLength;

	@Override
	public String toString() {
		// Shows the limit itself, for example MaxCompressedCipherTextLength(1000).
		return "MaxCompressedCipherTextLength(" + maxLength + ")";
	}
}
