/*
 * Three difficulty modes with a lenient parser that trims and lowercases input and accepts English
 * and Russian aliases. parse falls back to NORMAL wherever tryParse returns null.
 */
package dev.vein.data;

import java.util.Locale;

public enum VeinMode {
	CASUAL,
	NORMAL,
	HARDCORE;

	public static VeinMode parse(String raw) {
		VeinMode parsed = tryParse(raw);
		return parsed == null ? NORMAL : parsed;
	}

	public static VeinMode tryParse(String raw) {
		if (raw == null) return null;
		return switch (raw.trim().toLowerCase(Locale.ROOT)) {
			case "casual", "arcade", "аркада" -> CASUAL;
			case "normal", "нормал", "нормальный", "обычный" -> NORMAL;
			case "hardcore", "hard", "хардкор" -> HARDCORE;
			default -> null;
		};
	}

	/**
	 * Each token maps back to the same constant through tryParse, including "arcade" for CASUAL.
	 */
	public String token() {
		return switch (this) {
			case CASUAL -> "arcade";
			case NORMAL -> "normal";
			case HARDCORE -> "hardcore";
		};
	}

	public String translationKey() {
		return switch (this) {
			case CASUAL -> "vein.mode.arcade";
			case NORMAL -> "vein.mode.normal";
			case HARDCORE -> "vein.mode.hardcore";
		};
	}
}
