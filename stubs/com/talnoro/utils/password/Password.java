package com.talnoro.utils.password;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Stand-in for the host's class. */
public class Password {

	private static final String TAG = "{xor}"; //$NON-NLS-1$

	private String m_plain = ""; //$NON-NLS-1$

	public Password() {
	}

	public Password(String cipherText) throws UnknownAlgorithmException, InvalidPasswordException {
		if (!cipherText.startsWith(TAG)) {
			throw new UnknownAlgorithmException();
		}
		try {
			m_plain = new String(xor(Base64.getDecoder().decode(cipherText.substring(TAG.length()))), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw new InvalidPasswordException();
		}
	}

	private static byte[] xor(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0x5A;
		}
		return bytes;
	}

	public void setPassword(String plain) {
		m_plain = plain;
	}

	public String getPassword() {
		return m_plain;
	}

	public String getEncryptedPassword() {
		return TAG + Base64.getEncoder().encodeToString(xor(m_plain.getBytes(StandardCharsets.UTF_8)));
	}
}
