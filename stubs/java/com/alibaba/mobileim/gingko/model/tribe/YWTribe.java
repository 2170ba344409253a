// Stand-in for the OpenIM SDK (not served): a tribe (group); tests and runs make them for IYWTribeService.putTribe.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
	private final long tribeId;
	private final String tribeName;
	private final int memberCount;
	private final String tribeNotice;

	public YWTribe(long tribeId, String tribeName, int memberCount, String tribeNotice) {
		this.tribeId = tribeId;
		this.tribeName = tribeName;
		this.memberCount = memberCount;
		this.tribeNotice = tribeNotice;
	}

	public long getTribeId() {
		return tribeId;
	}

	public String getTribeName() {
		return tribeName;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public String getTribeNotice() {
		return tribeNotice;
	}
}
