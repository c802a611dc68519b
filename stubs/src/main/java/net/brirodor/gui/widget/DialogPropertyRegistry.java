package net.brirodor.gui.widget;

import net.brirodor.util.TextSearchParameterImpl;

/**
 * Stand-in for the host's dialog settings registry, kept in memory.
 */
public class DialogPropertyRegistry {
	private TextSearchParameterImpl mTextSearchParameter = new TextSearchParameterImpl();

	public TextSearchParameterImpl getTextSearchParameter() {
		return mTextSearchParameter;
	}

	public void setTextSearchParameter(TextSearchParameterImpl params) {
		mTextSearchParameter = params;
	}
}
