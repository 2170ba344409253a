/*
 * Holds one comment as CommentDataView reads it; applaudCount and isApplaud change in place after
 * a like request succeeds.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * 一条评论
 */
public class Comment {
	public String id;
	public String userId;
	public String name;
	public String head;
	public String content;
	public String createTimeStr;
	public int applaudCount;
	public boolean isApplaud;
	public List<Pic> pics;
}
