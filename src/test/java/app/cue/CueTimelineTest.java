/*
 * Checks CueTimeline with three WebVTT cues whose start and end times overlap. The timeline's
 * event times are the six starts and ends, and getCues at a given time returns every cue active
 * then. The cue with an explicit line keeps its 0.5 fraction, while the others get numbered lines.
 */
package app.cue;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CueTimelineTest {

    private static Cue cue(String text, float line) {
        Cue.Builder builder = new Cue.Builder().setText(text);
        return line == Cue.DIMEN_UNSET ? builder.build() : builder.setLine(line, Cue.LINE_TYPE_FRACTION).build();
    }

    @Test
    public void eventsAndCuesShownAtATime() {
        CueTimeline timeline = new CueTimeline(Arrays.asList(
                new WebvttCueInfo(cue("late", Cue.DIMEN_UNSET), 20, 50),
                new WebvttCueInfo(cue("placed", 0.5f), 0, 30),
                new WebvttCueInfo(cue("early", Cue.DIMEN_UNSET), 10, 40)));

        // Three cues with distinct starts and ends give six event times: 0, 10, 20, 30, 40 and 50.
        // The next index after 10 points at 20, a time of -1 gives index 0, and at or past the
        // last time, 50, there is none, so -1 comes back.
        assertEquals(6, timeline.getEventTimeCount());
        assertEquals(20, timeline.getEventTime(timeline.getNextEventTimeIndex(10)));
        assertEquals(0, timeline.getNextEventTimeIndex(-1));
        assertEquals(-1, timeline.getNextEventTimeIndex(50));

        List<Cue> shown = timeline.getCues(20);
        assertEquals(3, shown.size());
        assertEquals("placed", shown.get(0).text.toString());
        assertEquals(0.5f, shown.get(0).line, 0f);
        // Cues without a line are placed in start order: early (10) on -1, late (20) on -2.
        assertEquals("early", shown.get(1).text.toString());
        assertEquals(-1f, shown.get(1).line, 0f);
        assertEquals(Cue.LINE_TYPE_NUMBER, shown.get(1).lineType);
        assertEquals("late", shown.get(2).text.toString());
        assertEquals(-2f, shown.get(2).line, 0f);

        // The end is exclusive and the start inclusive.
        assertEquals(2, timeline.getCues(30).size());
        assertEquals(0, timeline.getCues(50).size());
        assertEquals("placed", timeline.getCues(0).get(0).text.toString());
    }
}
