package app.cue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import m4.d_2;
import app.cue.e_2;
import w2.j0_2;

/**
 * Keeps each cue's start and end twice: in bounds as pairs at 2*i and 2*i+1, matching cue order,
 * and in sortedBounds sorted together. Indices passed to a and b refer to sortedBounds, so d
 * counts two per cue, duplicates included.
 */
public final class CueTimeline implements d_2 {
    private final List<e_2> cues;
    private final long[] bounds;
    private final long[] sortedBounds;

    public CueTimeline(List<e_2> cueEntries) {
        // The list is copied, so later changes to cueEntries don't reach cues, which stays aligned
        // with bounds.
        cues = Collections.unmodifiableList(new ArrayList<>(cueEntries));
        bounds = new long[2 * cueEntries.size()];
        for (int i = 0; i < cueEntries.size(); i++) {
            e_2 cue = cueEntries.get(i);
            bounds[2 * i] = cue.b;
            bounds[2 * i + 1] = cue.c;
        }
        sortedBounds = Arrays.copyOf(bounds, bounds.length);
        Arrays.sort(sortedBounds);
    }

    @Override
    public int d() {
        return sortedBounds.length;
    }

    @Override
    public int a(long timeUs) {
        int index = j0_2.e(sortedBounds, timeUs, false, false);
        // Past the last bound the result is -1.
        return index >= sortedBounds.length ? -1 : index;
    }

    @Override
    public long b(int index) {
        w2.a_2.a(index >= 0);
        w2.a_2.a(index < sortedBounds.length);
        return sortedBounds[index];
    }

    @Override
    public List<v2.b_2> c(long timeUs) {
        List<v2.b_2> positionedCues = new ArrayList<>();
        List<e_2> negativePositionedCues = new ArrayList<>();

        for (int i = 0; i < cues.size(); i++) {
            long cueStartUs = bounds[2 * i];
            long cueEndUs = bounds[2 * i + 1];
            // Start is inclusive and end exclusive. A cue from 0 to 5 matches at 0 but not at 5.
            if (cueStartUs <= timeUs && timeUs < cueEndUs) {
                e_2 entry = cues.get(i);
                v2.b_2 cue = entry.a;
                if (cue.e == -3.4028235E38f) { // -Float.MAX_VALUE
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
            e_2 negativePositionedCue = negativePositionedCues.get(i);
            v2.b_2 cue = negativePositionedCue.a;
            positionedCues.add(cue.b().h(-1 - i, 1).a());
        }
        return positionedCues;
    }

    /** Compares cues based on their start time. */
    private static int compareStart(e_2 lhs, e_2 rhs) {
        return Long.compare(lhs.b, rhs.b);
    }
}
