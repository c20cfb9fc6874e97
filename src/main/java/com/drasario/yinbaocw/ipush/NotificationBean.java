/*
 * Holds a notification's nickname, news id, numeric type and data string as plain fields. Each
 * field is read and written through its own getter and setter, with no checks.
 */
package com.drasario.yinbaocw.ipush;

public class NotificationBean {
	private String nickname;
	private String newsid;
	private double type;
	private String data;
	
	public String getNickname() {
		return nickname;
	}
	
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getNewsid() {
		return newsid;
	}
	
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
	
	public double getType() {
		return type;
	}
	
	public void setType(double type) {
		this.type = type;
	}
	
	public String getData() {
		return data;
	}
	
	public void setData(String data) {
		this.data = data;
	}
}
