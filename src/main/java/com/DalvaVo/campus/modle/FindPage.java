/*
 * Groups the lists of Find entries that make up one discovery page, split into sections such as
 * top carousel, hot activities, hot teams and sponsors, plus one sponsor link string. Each field
 * is set and read through a plain accessor pair.
 */
package com.DalvaVo.campus.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing a FindPage also writes each list and all its elements, so it succeeds only when
 * every Find placed in them is serializable too.
 */
public class FindPage implements Serializable{

	private ArrayList<Find> topCarousel;
	private ArrayList<Find> hotActivity;
	private ArrayList<Find> newInteresting;
	private ArrayList<Find> hotTeam;
	private ArrayList<Find> hotUser;
	private ArrayList<Find> userActivity;
	private ArrayList<Find> sponsor;
	private String sponsor_url;

	public String getSponsor_url() {
		return sponsor_url;
	}

	public void setSponsor_url(String sponsor_url) {
		this.sponsor_url = sponsor_url;
	}

	/**
	 * Setters store the caller's list reference and getters hand back that same object. Adding to
	 * or removing from a returned list therefore changes this page's contents.
	 */
	public ArrayList<Find> getTopCarousel() {
		return topCarousel;
	}
	public void setTopCarousel(ArrayList<Find> topCarousel) {
		this.topCarousel = topCarousel;
	}
	public ArrayList<Find> getHotActivity() {
		return hotActivity;
	}
	public void setHotActivity(ArrayList<Find> hotActivity) {
		this.hotActivity = hotActivity;
	}
	public ArrayList<Find> getNewInteresting() {
		return newInteresting;
	}
	public void setNewInteresting(ArrayList<Find> newInteresting) {
		this.newInteresting = newInteresting;
	}
	public ArrayList<Find> getHotTeam() {
		return hotTeam;
	}
	public void setHotTeam(ArrayList<Find> hotTeam) {
		this.hotTeam = hotTeam;
	}
	public ArrayList<Find> getHotUser() {
		return hotUser;
	}
	public void setHotUser(ArrayList<Find> hotUser) {
		this.hotUser = hotUser;
	}
	public ArrayList<Find> getUserActivity() {
		return userActivity;
	}
	public void setUserActivity(ArrayList<Find> userActivity) {
		this.userActivity = userActivity;
	}
	public ArrayList<Find> getSponsor() {
		return sponsor;
	}
	public void setSponsor(ArrayList<Find> sponsor) {
		this.sponsor = sponsor;
	}
	

}
