package app.cue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;

/**
 * Keeps each cue's start and end twice: in bounds as pairs at 2*i and 2*i+1, matching cue order,
 * and in sortedBounds sorted together. Indices from getNextEventTimeIndex and passed to
 * getEventTime refer to sortedBounds, so getEventTimeCount counts two per cue, duplicates included.
 */
public final class CueTimeline implements Subtitle {
    private final List<WebvttCueInfo> cues;
    private final long[] bounds;
    private final long[] sortedBounds;

    public CueTimeline(List<WebvttCueInfo> cueEntries) {
        // The list is copied, so later changes to cueEntries don't reach cues, which stays aligned
        // with bounds.
        cues = Collections.unmodifiableList(new ArrayList<>(cueEntries));
        bounds = new long[2 * cueEntries.size()];
        for (int i = 0; i < cueEntries.size(); i++) {
            WebvttCueInfo cue = cueEntries.get(i);
            bounds[2 * i] = cue.startTimeUs;
            bounds[2 * i + 1] = cue.endTimeUs;
        }
        sortedBounds = Arrays.copyOf(bounds, bounds.length);
        Arrays.sort(sortedBounds);
    }

    @Override
    public int getEventTimeCount() {
        return sortedBounds.length;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        int index = Util.binarySearchCeil(sortedBounds, timeUs, false, false);
        // Past the last bound the result is -1.
        return index >= sortedBounds.length ? C.INDEX_UNSET : index;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedBounds.length);
        return sortedBounds[index];
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        List<Cue> positionedCues = new ArrayList<>();
        List<WebvttCueInfo> negativePositionedCues = new ArrayList<>();

        for (int i = 0; i < cues.size(); i++) {
            long cueStartUs = bounds[2 * i];
            long cueEndUs = bounds[2 * i + 1];
            // Start is inclusive and end exclusive. A cue from 0 to 5 matches at 0 but not at 5.
            if (cueStartUs <= timeUs && timeUs < cueEndUs) {
                WebvttCueInfo entry = cues.get(i);
                Cue cue = entry.cue;
                if (cue.line == Cue.DIMEN_UNSET) {
                    negativePositionedCues.add(entry);
                } else {
                    positionedCues.add(cue);
                }
            }
        }
        // Collections.sort is stable, so cues with equal starts keep their list order.
        Collections.sort(negativePositionedCues, (i, j) -> compareStart(i, j));
        for (int i = 0; i < negativePositionedCues.size(); i++) {
            // Cues without a line value get the lines -1, -2, ... in start time order.
            WebvttCueInfo negativePositionedCue = negativePositionedCues.get(i);
            Cue cue = negativePositionedCue.cue;
            positionedCues.add(cue.buildUpon().setLine(-1 - i, Cue.LINE_TYPE_NUMBER).build());
        }
        return positionedCues;
    }

    /** Compares cues based on their start time. */
    private static int compareStart(WebvttCueInfo lhs, WebvttCueInfo rhs) {
        return Long.compare(lhs.startTimeUs, rhs.startTimeUs);
    }
}
