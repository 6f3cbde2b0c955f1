/*
 * Prints a fixed version string to standard output.
 */
package com.cylanex.xiawu.android.baidu;

/**
 * 输出版本号
 */
public class GetVersionCode {
	public static void main(String args[]){
		System.out.println("1.3.0");
	}
}
