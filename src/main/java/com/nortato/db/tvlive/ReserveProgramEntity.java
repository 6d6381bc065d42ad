/*
 * Holds one reserved programme: a nullable Long id used as the database key (null until the row is
 * inserted), the channel id, the programme name and its start time. ReserveProgramManager
 * multiplies startTime by 1000 before comparing it with the current millisecond clock, so the
 * value is stored in seconds.
 */
package com.nortato.db.tvlive;

public class ReserveProgramEntity {

    private Long id;
    private int tvId;
    private String programName;
    private long startTime;

    public ReserveProgramEntity(Long id, int tvId, String programName, long startTime) {
        this.id = id;
        this.tvId = tvId;
        this.programName = programName;
        this.startTime = startTime;
    }

    public String getProgramName() {
        return programName;
    }

    public Long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTvId() {
        return tvId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTvId(int tvId) {
        this.tvId = tvId;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ReserveProgramEntity() {
    }
}
