/*
 * A Serializable type with no fields other than a fixed serialVersionUID.
 */
package com.sellenex.yikao.userbean;

import java.io.Serializable;

public class Banner implements Serializable{

	private static final long serialVersionUID = 1L;
}
