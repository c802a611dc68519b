package net.brirodor.util;

/**
 * Stand-in for the framework's text search parameters: search and replacement text.
 */
public class TextSearchParameterImpl {
	private String mSearchText = "";
	private String mReplaceText = "";

	public String getSearchText() {
		return mSearchText;
	}

	public void setSearchText(String searchText) {
		mSearchText = searchText;
	}

	public String getReplaceText() {
		return mReplaceText;
	}

	public void setReplaceText(String replaceText) {
		mReplaceText = replaceText;
	}
}
