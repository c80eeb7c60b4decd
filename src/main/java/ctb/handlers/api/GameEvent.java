/*
 * Holds a map name and the instant an event begins, and tells whether the event is running or
 * finished, as seen in the America/Los_Angeles zone. The event lasts ten minutes from its start.
 * shouldEventStart is true from the start up to just before start plus ten minutes, and
 * isEventOver is true only after that mark. Exactly at the mark, both are false.
 */
package ctb.handlers.api;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;

public class GameEvent {

    // Event details
    private String mapName;
    private Date eventTime;

    public GameEvent(String mapName, ZonedDateTime eventTime) {
        this.mapName = mapName;
        // Only the instant is kept; the zone of the argument is dropped.
        this.eventTime = Date.from(eventTime.toInstant());
    }

    // Getters and setters
    public String getMapName() {
        return mapName;
    }

    public ZonedDateTime getEventTime() {
        return eventTime.toInstant().atZone(ZoneId.of("America/Los_Angeles"));
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public Date getDate() {
        return this.eventTime;
    }

    public void setDate(Date date) {
        this.eventTime = date;
    }

    public boolean isEventOver() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Los_Angeles"));
        ZonedDateTime eventTime = getEventTime();
        return now.isAfter(eventTime.plusMinutes(10));
    }

    public boolean shouldEventStart() {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("America/Los_Angeles"));
        ZonedDateTime eventTime = getEventTime();
        return !now.isBefore(eventTime) && now.isBefore(eventTime.plusMinutes(10));
    }
}
