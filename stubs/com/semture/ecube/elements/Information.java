// Stand-in für die Plug-in-API des Cubetto Toolsets: nur was das E3-Plugin aufruft, kein Original.
package com.semture.ecube.elements;

/**
 * Beschreibung, Tooltip und Symbole eines Elements
 */
public class Information {
	private String description;
	private String tooltip;
	private byte[] icon16x16;
	private byte[] icon22x22;
	private byte[] icon48x48;
	private byte[] icon64x64;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public byte[] get16x16() {
		return icon16x16;
	}

	public void set16x16(byte[] icon) {
		icon16x16 = icon;
	}

	public byte[] get22x22() {
		return icon22x22;
	}

	public void set22x22(byte[] icon) {
		icon22x22 = icon;
	}

	public byte[] get48x48() {
		return icon48x48;
	}

	public void set48x48(byte[] icon) {
		icon48x48 = icon;
	}

	public byte[] get64x64() {
		return icon64x64;
	}

	public void set64x64(byte[] icon) {
		icon64x64 = icon;
	}
}
