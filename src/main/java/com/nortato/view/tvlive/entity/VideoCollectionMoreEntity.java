/*
 * Serializable page of collection videos: the entries in list, and in nextpage whether another
 * page follows.
 */
package com.nortato.view.tvlive.entity;

import com.drabetro.cloud.entities.NewsDetailEntity;

import java.io.Serializable;
import java.util.List;

public class VideoCollectionMoreEntity implements Serializable {
	private List<NewsDetailEntity> list;//数据
	private boolean nextpage;//是否有更多
	
	public List<NewsDetailEntity> getList() {
		return list;
	}
	public boolean isNextpage() {
		return nextpage;
	}
	public void setList(List<NewsDetailEntity> list) {
		this.list = list;
	}
	public void setNextpage(boolean nextpage) {
		this.nextpage = nextpage;
	}
	
	
}
