// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.repository.cm;

import java.util.Arrays;

/**
 * Sechsteiliger Schlüssel eines Repository-Elements, gleich bei gleichen Teilen.
 */
public final class Key {
	private final long[] parts;

	public Key(int a, long b, int c, int d, long e, int f) {
		parts = new long[] {a, b, c, d, e, f};
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Key && Arrays.equals(parts, ((Key) o).parts);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(parts);
	}

	/**
	 * die Teile durch Kommas getrennt, wie in der .etz-Datei
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (long part : parts) {
			sb.append(sb.length() == 0 ? "" : ",").append(part);
		}
		return sb.toString();
	}
}
