/*
 * Holds a label's display settings: size, an optional outline color, alignment and wrap mode.
 * toString renders these as semicolon-separated key=value pairs.
 */
package com.ibm.psw.tv.data;

import java.awt.Color;

public class TvLabelAttributes {

	public final TvEnums.hAlign getAlignment() {
		return alignment_;
	}

	public final TvEnums.wrapMode getWrapMode() {
		return wrapMode_;
	}

	public final int getHeight() {
		return height_;
	}

	public final void setHeight(final int value) {
		height_ = value;
	}

	public final int getWidth() {
		return width_;
	}

	public final void setWidth(final int value) {
		width_ = value;
	}

	public final Color getOutlineColor() {
		return outline_;
	}

	public final void setOutlineColor(final Color value) {
		outline_ = value;
	}

	public final boolean hasOutlineColor() {
		return outline_ != null;
	}

	@Override
	public final String toString() {
		StringBuffer s = new StringBuffer(40)
			.append("mode").append('=').append(getWrapMode().toString()).append(';')
			.append("w").append('=').append(getWidth()).append(';')
			.append("h").append('=').append(getHeight()).append(';')
			.append("align").append('=').append(getAlignment().toString()).append(';')
			;
		// The outline pair is appended only when a color is set, so with default settings the
		// output ends after the align pair.
		if (hasOutlineColor()) {
			s.append("outline").append('=').append(getOutlineColor()).append(';');
		}
		return s.toString();
	}

	/**
	 * Width and height each start at 100. Alignment starts as hAlign_L (default left) and wrap
	 * mode as wrapMode (default none); both of those references are final.
	 */
	private int width_ = 100, height_ = 100;
	private Color outline_;
	private final TvEnums.hAlign alignment_ = new TvEnums.hAlign_L();
	private final TvEnums.wrapMode wrapMode_ = new TvEnums.wrapMode();
} // end_class
