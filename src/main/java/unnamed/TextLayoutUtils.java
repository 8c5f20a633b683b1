/*
 * Static text helpers. They cover three bn3 keys, an ordering of 64-bit handles that carry two
 * flag bits and a float in their high half, and a cached lookup of navigator names from a class
 * annotation. They also include a hit test that finds a character offset inside a rectangle on one
 * Layout line. The hit test records each character's left and right edge, splits the line into
 * bidi runs, narrows each run to the characters overlapping the rectangle, then walks segment
 * boundaries from indices until comparison accepts one.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

import java.text.Bidi;
import java.util.LinkedHashMap;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public abstract class TextLayoutUtils {
   /**
    * Only classNameKey passes true as the second argument; all three keys take a NoopErrorHandler
    * and a name string.
    */
   public static final bn3 classNameKey;
   public static final bn3 credentialRequestKey;
   public static final bn3 testTagsAsResourceIdKey = new bn3(new NoopErrorHandler((byte) 18), false, "TestTagsAsResourceId");

   static {
      // Runs after testTagsAsResourceIdKey's inline initializer, because static initializers
      // execute in textual order.
      NoopErrorHandler classNameHandler = new NoopErrorHandler((byte) 10);
      classNameKey = new bn3(classNameHandler, true, "AccessibilityClassName");
      credentialRequestKey = new bn3(new NoopErrorHandler((byte) 19), false, "CredentialRequest");
   }

   /**
    * A handle with the first flag set sorts before one without. Otherwise handles are ordered by
    * the float in their high bits, unless neither float is negative, in which case a differing
    * second flag decides instead. Floats 2.0 and 3.0 with equal flags give -1; the same floats
    * with only the second handle's second flag set give 1.
    */
   public static final int compareHandles(long handle1, long handle2) {
      int result;
      if (isFirstFlagSet(handle1) != isFirstFlagSet(handle2)) {
         if (isFirstFlagSet(handle1)) {
            result = -1;
         } else {
            result = 1;
         }
      } else {
         // A NaN difference makes signum NaN, which casts to 0; Math.min with NaN is also NaN, so
         // the second-flag rule still applies.
         result = (int)Math.signum(highBitsToFloat(handle1) - highBitsToFloat(handle2));
         if (!(Math.min(highBitsToFloat(handle1), highBitsToFloat(handle2)) < 0.0F)
            && isSecondFlagSet(handle1) != isSecondFlagSet(handle2)) {
            if (isSecondFlagSet(handle1)) {
               result = -1;
            } else {
               result = 1;
            }
         }
      }

      return result;
   }

   /**
    * The arithmetic shift and int cast keep the upper 32 bits as float bits; ((long)
    * Float.floatToIntBits(1.0F)) << 32 | 1 yields 1.0F here and has the first flag set.
    */
   public static final float highBitsToFloat(long $this$highBitsToFloat) {
      return Float.intBitsToFloat((int)($this$highBitsToFloat >> 32));
   }

   /**
    * Checks the shared NavigatorNameCache map first, so a class whose name is already cached skips
    * the annotation read.
    */
   public static String getNavigatorName(Class navigatorClass) {
      LinkedHashMap navigatorNames = NavigatorNameCache.navigatorNames;
      String name = (String)navigatorNames.get(navigatorClass);
      if (name == null) {
         Description annotation = (Description)navigatorClass.getAnnotation(Description.class);
         name = annotation != null ? annotation.value() : null;
         // A missing annotation or an empty value is reported through throwIllegalArgumentValue;
         // only non-empty names reach the cache.
         if (name == null || name.length() <= 0) {
            CoreServiceHub.throwIllegalArgumentValue("No @Navigator.Name annotation found for " + navigatorClass.getSimpleName());
            return null;
         }

         navigatorNames.put(navigatorClass, name);
      }

      name.getClass();
      return name;
   }

   // Walks the bidi runs of the line and returns the first offset whose segment satisfies the comparison, or -1.
   public static final int findOffsetInRect(p94 $this$findOffsetInRect, Layout layout, BidiRunMap matcher, int line, RectF rect, IntIndexMapper indices, RectComparison comparison, boolean reversed) {

      // The line's vertical bounds; each candidate segment rectangle spans this full height.
      int lineTop = layout.getLineTop(line);
      int lineBottom = layout.getLineBottom(line);
      int lineStart = layout.getLineStart(line);
      int lineEnd = layout.getLineEnd(line);
      // An empty line has no characters to test and falls through to -1.
      if (lineStart != lineEnd) {
         // Two floats per character: for character i, index 2*(i-lineStart) holds its left edge
         // and the next index its right edge, so a 5-character line needs 10 slots.
         int array = lineEnd - lineStart << 1;
         float[] rangeLength = new float[array];
         Layout paint = $this$findOffsetInRect.layout;
         int lineStart2 = paint.getLineStart(line);
         int endOffset = $this$findOffsetInRect.endOffset(line);
         // Reports through Preconditions5.checkArgument when endOffset runs past the slots
         // reserved for the line.
         if (array < endOffset - lineStart2 << 1) {
            Preconditions5.checkArgument("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2");
         }

         TextLayoutCursor bounds = new TextLayoutCursor($this$findOffsetInRect);
         boolean paragraphIsLtr = paint.getParagraphDirection(line) == 1;

         // Fill left/right positions for every character of the line.
         for (int index = 0; lineStart2 < endOffset; ++lineStart2) {
            boolean rtl = paint.isRtlCharAt(lineStart2);
            float left;
            float right;
            // A character's leading edge comes from its own offset and its trailing edge from the
            // next offset. That gives left-then-right for left-to-right characters and
            // right-then-left for right-to-left ones. The last positionOf argument is true exactly
            // when the character's direction matches the paragraph's.
            if (paragraphIsLtr) {
               if (!rtl) {
                  left = bounds.positionOf(lineStart2, false, false, true);
                  right = bounds.positionOf(lineStart2 + 1, true, true, true);
               } else {
                  right = bounds.positionOf(lineStart2, false, false, false);
                  left = bounds.positionOf(lineStart2 + 1, true, true, false);
               }
            } else if (rtl) {
               right = bounds.positionOf(lineStart2, false, false, true);
               left = bounds.positionOf(lineStart2 + 1, true, true, true);
            } else {
               left = bounds.positionOf(lineStart2, false, false, false);
               right = bounds.positionOf(lineStart2 + 1, true, true, false);
            }

            rangeLength[index] = left;
            rangeLength[index + 1] = right;
            index += 2;
         }

         // lineTop2 and lineBottom2 below hold the line's start and end character offsets, not
         // pixel positions.
         Layout runLayout = (Layout) matcher.layout;
         int lineTop2 = runLayout.getLineStart(line);
         int lineBottom2 = runLayout.getLineEnd(line);
         int runIdx = matcher.findRun(lineTop2, false);
         int runBase = matcher.runBase(runIdx);
         Bidi bidiRegion = matcher.bidiFor(runIdx);
         Bidi bidi;
         BidiRun[] bidiRuns;
         // Offsets are made relative to runBase for createLineBidi, and each run's start and limit
         // are shifted back by lineTop2 into layout offsets.
         if (bidiRegion != null && (bidi = bidiRegion.createLineBidi(lineTop2 - runBase, lineBottom2 - runBase)) != null) {
            int rangeCount = bidi.getRunCount();
            bidiRuns = new BidiRun[rangeCount];

            for (int i = 0; i < rangeCount; ++i) {
               // An odd embedding level marks a right-to-left run under the Unicode bidi
               // algorithm.
               bidiRuns[i] = new BidiRun(bidi.getRunStart(i) + lineTop2, bidi.getRunLimit(i) + lineTop2,
                  bidi.getRunLevel(i) % 2 == 1);
            }
         } else {
            // Without bidi data the whole line is one run, with its direction taken from its first
            // character.
            bidiRuns = new BidiRun[]{new BidiRun(lineTop2, lineBottom2, runLayout.isRtlCharAt(lineTop2))};
         }

         // With reversed set, runs are visited from index 0 upward and segments are searched
         // forward from a run's start; otherwise runs go from last to first and segments backward
         // from a run's end.
         IntProgression runIndices = reversed ? ArraysKt.getIndices(bidiRuns) : RangesKt.downTo(ArraysKt.getLastIndex(bidiRuns), 0);
         int runProgressionStart = runIndices.getFirst();
         int runProgressionEnd = runIndices.getLast();
         int runProgressionStep = runIndices.getStep();
         if ((runProgressionStep > 0 && runProgressionStart <= runProgressionEnd) || (runProgressionStep < 0 && runProgressionEnd <= runProgressionStart)) {
            while (true) {
               BidiRun run = bidiRuns[runProgressionStart];
               boolean runRtl = run.rtl;
               int runStart = run.start;
               int runEnd = run.end;
               float runLeft;
               float runRight;
               // A right-to-left run's left edge is its last character's left and its right edge
               // its first character's right; a left-to-right run is the reverse.
               if (runRtl) {
                  runLeft = rangeLength[runEnd - 1 - lineStart << 1];
                  runRight = rangeLength[(runStart - lineStart << 1) + 1];
               } else {
                  runLeft = rangeLength[runStart - lineStart << 1];
                  runRight = rangeLength[(runEnd - 1 - lineStart << 1) + 1];
               }

               float left = rect.left;
               int matchOffset;
               search: {
                  if (!reversed) {
                     notFound: {
                        // A run takes part only if it overlaps the rectangle horizontally, that is
                        // runRight >= rect.left and runLeft <= rect.right; otherwise it yields -1.
                        if (runRight >= left) {
                           float right = rect.right;
                           if (runLeft <= right) {
                              int end;
                              // If the rectangle covers the run's far end, which is the right end
                              // for left-to-right runs and the left end for right-to-left runs,
                              // the last character is taken without searching.
                              if (!runRtl ? right >= runRight : left <= runLeft) {
                                 end = runEnd - 1;
                              } else {
                                 // Binary search for the last character inside the rect.
                                 end = runEnd;
                                 int start = runStart;
                                 // Probes middle characters' left edges. For lefts 0, 10, 20, 30
                                 // and rect.right 25 in a left-to-right run, middle 2 (left 20)
                                 // moves start up and middle 3 (left 30) moves end down, ending at
                                 // start 2.
                                 while (end - start > 1) {
                                    int middle = (end + start) / 2;
                                    float position = rangeLength[middle - lineStart << 1];
                                    if (!runRtl ? position > rect.right : position < rect.left) {
                                       end = middle;
                                       continue;
                                    }

                                    start = middle;
                                 }

                                 if (!runRtl) {
                                    end = start;
                                 }
                              }

                              // Steps one past the chosen character, making end exclusive before
                              // clampIndex maps it; a -1 from clampIndex makes the run yield -1.
                              end++;
                              int segmentStart = indices.clampIndex(end);
                              if (segmentStart != -1) {
                                 int segmentEnd = indices.nextIndex(segmentStart);
                                 // A segment ending at or before runStart lies wholly outside the
                                 // run.
                                 if (segmentEnd > runStart) {
                                    int rangeStart = RangesKt.coerceAtLeast(segmentStart, runStart);
                                    matchOffset = RangesKt.coerceAtMost(segmentEnd, runEnd);
                                    // The segment [rangeStart, matchOffset) is clamped to the run,
                                    // and its horizontal extent is read from its first and last
                                    // characters in the run's direction.
                                    RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);

                                    while (true) {
                                       segmentRect.left = runRtl ? rangeLength[matchOffset - 1 - lineStart << 1]
                                          : rangeLength[rangeStart - lineStart << 1];
                                       segmentRect.right = runRtl ? rangeLength[(rangeStart - lineStart << 1) + 1]
                                          : rangeLength[(matchOffset - 1 - lineStart << 1) + 1];
                                       // In this branch an accepted segment returns its end
                                       // offset.
                                       if ((Boolean) comparison.invoke(segmentRect, rect)) {
                                          break search;
                                       }

                                       // Steps back to the previous boundary; stopping at or
                                       // before runStart keeps the scan inside the run.
                                       matchOffset = indices.reverseIndex(matchOffset);
                                       if (matchOffset == -1 || matchOffset <= runStart) {
                                          break notFound;
                                       }

                                       rangeStart = RangesKt.coerceAtLeast(indices.clampIndex(matchOffset), runStart);
                                    }
                                 }
                              }

                              matchOffset = -1;
                              break search;
                           }
                        }
                     }

                     matchOffset = -1;
                  } else if (runRight >= left) {
                     float right = rect.right;
                     if (runLeft <= right) {
                        int start;
                        // Mirrors the forward case: when the rectangle covers the run's near end,
                        // the first character is taken directly.
                        if (!runRtl ? left <= runLeft : right >= runRight) {
                           start = runStart;
                        } else {
                           // Binary search for the first character inside the rect.
                           int high = runEnd;
                           int low = runStart;
                           while (high - low > 1) {
                              int middle = (high + low) / 2;
                              float position = rangeLength[middle - lineStart << 1];
                              if (!runRtl ? position > rect.left : position < rect.right) {
                                 high = middle;
                                 continue;
                              }

                              low = middle;
                           }

                           // In a left-to-right run, low ends on the last character whose left
                           // edge is not past rect.left; a right-to-left run uses high instead.
                           start = runRtl ? high : low;
                        }

                        // A -1 from nextIndex leaves no segment, so the run yields -1.
                        int segmentEnd = indices.nextIndex(start);
                        if (segmentEnd != -1) {
                           int segmentStart = indices.clampIndex(segmentEnd);
                           if (segmentStart < runEnd) {
                              matchOffset = RangesKt.coerceAtLeast(segmentStart, runStart);
                              int rangeEnd = RangesKt.coerceAtMost(segmentEnd, runEnd);
                              RectF segmentRect = new RectF(0.0F, lineTop, 0.0F, lineBottom);

                              while (true) {
                                 segmentRect.left = runRtl ? rangeLength[rangeEnd - 1 - lineStart << 1]
                                    : rangeLength[matchOffset - lineStart << 1];
                                 float segmentRight;
                                 if (runRtl) {
                                    segmentRight = rangeLength[(matchOffset - lineStart << 1) + 1];
                                 } else {
                                    // For a left-to-right run, rangeEnd drops to the last
                                    // character's index so its right edge can be read; it is
                                    // reassigned before the next pass.
                                    rangeEnd--;
                                    segmentRight = rangeLength[(rangeEnd - lineStart << 1) + 1];
                                 }

                                 segmentRect.right = segmentRight;
                                 // In this branch an accepted segment returns its start offset.
                                 if ((Boolean) comparison.invoke(segmentRect, rect)) {
                                    break search;
                                 }

                                 // Advances to the next segment start; reaching runEnd or getting
                                 // -1 ends this run.
                                 matchOffset = indices.forwardIndex(matchOffset);
                                 if (matchOffset == -1 || matchOffset >= runEnd) {
                                    break;
                                 }

                                 rangeEnd = RangesKt.coerceAtMost(indices.nextIndex(matchOffset), runEnd);
                              }
                           }

                           matchOffset = -1;
                        } else {
                           matchOffset = -1;
                        }
                     } else {
                        matchOffset = -1;
                     }
                  } else {
                     matchOffset = -1;
                  }
               }

               if (matchOffset >= 0) {
                  return matchOffset;
               }

               // Stops after the last run in the chosen order.
               if (runProgressionStart == runProgressionEnd) {
                  return -1;
               }

               runProgressionStart += runProgressionStep;
            }
         }
      }

      return -1;
   }

   /**
    * Tests bit 1 (value 2), the flag compareHandles consults when neither float is negative.
    */
   public static final boolean isSecondFlagSet(long $this$isSecondFlagSet) {
      boolean isSet;
      if (($this$isSecondFlagSet & 2L) != 0L) {
         isSet = true;
      } else {
         isSet = false;
      }

      return isSet;
   }

   /**
    * Tests bit 0 (value 1), the flag compareHandles checks before anything else.
    */
   public static final boolean isFirstFlagSet(long $this$isFirstFlagSet) {
      boolean isSet;
      if (($this$isFirstFlagSet & 1L) != 0L) {
         isSet = true;
      } else {
         isSet = false;
      }

      return isSet;
   }
}
