/*
 * Accumulates info and error messages during a test and renders them as text, with infos before
 * errors and one message per line.
 */
package com.zalrito.unittests;

import java.util.LinkedList;
import java.util.List;

public abstract class TestReport {

	private List<String> error_list = new LinkedList<String>();
	private List<String> info_list = new LinkedList<String>();

	public final void appendInfo(String s) {
		info_list.add(s);
	}
	public final void appendError(String s) {
		error_list.add(s);
	}
	
	/**
	 * Both headings appear even when a list is empty.
	 */
	public final String getReport() {
		StringBuffer sb = new StringBuffer();
		sb.append("Info List\n");
		for (String s : info_list) {
			sb.append(s+"\n");
		}
		sb.append("Error List\n");
		for (String s : error_list) {
			sb.append(s+"\n");
		}
		return sb.toString();
	}
	
}
