/*
 * Packs, converts and blends colors held as 64-bit longs, alongside a composable that provides a
 * saveable request holder, a binary search over sorted longs and two modifier builders. An sRGB
 * color long carries its ARGB int in the upper 32 bits; any other space stores three half-float
 * components, a 10-bit alpha and a 6-bit color space id. pack16 and packRgbaFloat build either
 * form. lerpColor and interpolateColor read components through ColorComponents, do float math and
 * repack through packRgbaFloat, while luminance and toArgb read a packed color back out.
 */
package unnamed;

import kotlin.ULong;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ColorMath3 {
  public static ColorSpaceHolder colorSpace;

  /**
   * Unlike packRgbaFloat, every component is clamped before packing: in sRGB all four go to 0..1,
   * otherwise red, green and blue go to the space's per-component min and max and alpha to 0..1.
   */
  public static final long pack16(float red, float green, float blue, float alpha, ColorSpace colorSpace) {
    // Each clamped component becomes a byte by value * 255 + 0.5 truncated, rounding to nearest,
    // so 0.5 gives 128. Red 1, green 0.5, blue 0 and alpha 1 form the int 0xFFFF8000; widening
    // sign-extends it, but the shift by 32 pushes those bits out, leaving 0xFFFF800000000000.
    if (colorSpace.isSrgb()) {
      return ULong.constructor_impl(ULong.constructor_impl(
          ((int)(Math.min(Math.max(alpha, 0.0f), 1.0f) * 255.0f + 0.5f) << 24) |
          ((int)(Math.min(Math.max(red, 0.0f), 1.0f) * 255.0f + 0.5f) << 16) |
          ((int)(Math.min(Math.max(green, 0.0f), 1.0f) * 255.0f + 0.5f) << 8) |
          ((int)(Math.min(Math.max(blue, 0.0f), 1.0f) * 255.0f + 0.5f)) ) << 32);
    }

    // Only the low 6 bits of id reach the result, so ids are expected in 0..63; an id of -1 is
    // passed to Preconditions4.fail.
    int id = colorSpace.id;

    if (id == -1) {
        Preconditions4.fail("Unknown color space, please use a color space in ColorSpaces");
    }

    // Each component is clamped to the color space's range and stored as a half float.
    float redMin = colorSpace.getMinValue(0);
    float redMax = colorSpace.getMaxValue(0);
    float clampedRed = red < redMin ? redMin : red;
    int redBits = Float.floatToRawIntBits(clampedRed > redMax ? redMax : clampedRed);
    // The float splits into a sign bit, an 8-bit biased exponent and a 23-bit mantissa; the half
    // keeps the sign in bit 15, a 5-bit exponent in bits 14..10 and the top 10 mantissa bits.
    int redSign = redBits >>> 31;
    int redExponent = redBits >>> 23 & 0xff;
    int redMantissa = redBits & 0x7fffff;
    int redOutExponent;
    int redOutMantissa;
    short redHalf;
    // Exponent 255 is infinity or NaN: infinity keeps a zero mantissa, while NaN gets mantissa 512
    // so it stays a NaN once the lower 13 bits are dropped.
    if (redExponent == 255) {
      redOutMantissa = redMantissa != 0 ? 512 : 0;
      redOutExponent = 31;
      redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
    } else {
      // Subtracting 112 moves the float bias 127 to the half bias 15; 1.0f has exponent 127, which
      // gives 15 and the half 0x3C00.
      redOutExponent = redExponent - 112;
      if (redOutExponent >= 31) {
        redOutMantissa = 0;
        redOutExponent = 49;
        redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
      } else if (redOutExponent <= 0) {
        // Results at or below zero become half subnormals: the implicit leading 1 (0x800000) is
        // restored, the mantissa is shifted right by 1 - exponent, then rounded and cut by 13
        // bits. For 2^-15 the exponent is 0, the shift is 1, and 0x400000 >> 13 gives 512, the
        // half 0x0200. Below -10 the value flushes to signed zero.
        if (redOutExponent >= -10) {
          int redShifted = (redMantissa | 0x800000) >> 1 - redOutExponent;
          redOutMantissa = ((redShifted & 0x1000) != 0 ? redShifted + 8192 : redShifted) >> 13;
        } else {
          redOutMantissa = 0;
        }
        redOutExponent = 0;
        redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
      } else {
        redOutMantissa = redMantissa >> 13;
        // Bit 0x1000 is the highest of the 13 dropped mantissa bits; when it is set, 1 is added to
        // the whole exponent-and-mantissa field, so a full mantissa carries into the exponent.
        if ((redBits & 0x1000) != 0) {
          redHalf = (short) ((redOutExponent << 10 | redOutMantissa) + 1 | redSign << 15);
        } else {
          redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
        }
      }
    }

    // Green and blue repeat the red steps, using component indices 1 and 2 of the space's ranges.
    float greenMin = colorSpace.getMinValue(1);
    float greenMax = colorSpace.getMaxValue(1);
    float clampedGreen = green < greenMin ? greenMin : green;
    int greenBits = Float.floatToRawIntBits(clampedGreen > greenMax ? greenMax : clampedGreen);
    int greenSign = greenBits >>> 31;
    int greenExponent = greenBits >>> 23 & 0xff;
    int greenMantissa = greenBits & 0x7fffff;
    int greenOutExponent;
    int greenOutMantissa;
    short greenHalf;
    if (greenExponent == 255) {
      greenOutMantissa = greenMantissa != 0 ? 512 : 0;
      greenOutExponent = 31;
      greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
    } else {
      greenOutExponent = greenExponent - 112;
      if (greenOutExponent >= 31) {
        greenOutMantissa = 0;
        greenOutExponent = 49;
        greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
      } else if (greenOutExponent <= 0) {
        if (greenOutExponent >= -10) {
          int greenShifted = (greenMantissa | 0x800000) >> 1 - greenOutExponent;
          greenOutMantissa = ((greenShifted & 0x1000) != 0 ? greenShifted + 8192 : greenShifted) >> 13;
        } else {
          greenOutMantissa = 0;
        }
        greenOutExponent = 0;
        greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
      } else {
        greenOutMantissa = greenMantissa >> 13;
        if ((greenBits & 0x1000) != 0) {
          greenHalf = (short) ((greenOutExponent << 10 | greenOutMantissa) + 1 | greenSign << 15);
        } else {
          greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
        }
      }
    }

    float blueMin = colorSpace.getMinValue(2);
    float blueMax = colorSpace.getMaxValue(2);
    float clampedBlue = blue < blueMin ? blueMin : blue;
    int blueBits = Float.floatToRawIntBits(clampedBlue > blueMax ? blueMax : clampedBlue);
    int blueSign = blueBits >>> 31;
    int blueExponent = blueBits >>> 23 & 0xff;
    int blueMantissa = 0x7fffff & blueBits;
    int blueOutExponent;
    int blueOutMantissa;
    short blueHalf;
    if (blueExponent == 255) {
      blueOutMantissa = blueMantissa != 0 ? 512 : 0;
      blueOutExponent = 31;
      blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
    } else {
      blueOutExponent = blueExponent - 112;
      if (blueOutExponent >= 31) {
        blueOutMantissa = 0;
        blueOutExponent = 49;
        blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
      } else if (blueOutExponent <= 0) {
        if (blueOutExponent >= -10) {
          int blueShifted = (blueMantissa | 0x800000) >> 1 - blueOutExponent;
          blueOutMantissa = ((blueShifted & 0x1000) != 0 ? blueShifted + 8192 : blueShifted) >> 13;
        } else {
          blueOutMantissa = 0;
        }
        blueOutExponent = 0;
        blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
      } else {
        blueOutMantissa = blueMantissa >> 13;
        if ((blueBits & 0x1000) != 0) {
          blueHalf = (short) ((blueOutExponent << 10 | blueOutMantissa) + 1 | blueSign << 15);
        } else {
          blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
        }
      }
    }

    // Alpha is clamped to 0..1 whatever the space's own ranges are.
    float clampedAlpha = alpha < 0.0f ? 0.0f : alpha;
    if (clampedAlpha > 1.0f) {
      clampedAlpha = 1.0f;
    }

    // From the top: red half in bits 63..48, green in 47..32, blue in 31..16, alpha scaled to
    // 0..1023 in 15..6, id in 5..0. The & 0xffffL masks stop a negative short from sign-extending
    // over higher fields. Alpha 0.5 gives 0.5 * 1023 + 0.5 = 512.
    return ULong.constructor_impl((redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
        | ((int) (clampedAlpha * 1023.0f + 0.5f) & 0x3ffL) << 6 | id & 0x3fL);
  }

  /**
   * Places the int in the upper 32 bits, and the sign extension from widening is shifted out, so
   * 0xFF112233 becomes 0xFF11223300000000, the sRGB form that toArgb reads back.
   */
  public static final long packIntBits(int bits) {
      return ULong.constructor_impl(ULong.constructor_impl(bits) << 32);
  }

  /**
   * Moves the low 32 bits of the argument into the upper half and drops its old upper half.
   */
  public static final long shiftHigh(long red) {
      return ULong.constructor_impl(red << 32);
  }

  /**
   * Builds an opaque color from byte components; each is masked to its low 8 bits, so red 300 is
   * stored as 44.
   */
  public static long rgbToColor(int red, int green, int blue) {
    long c = packIntBits(
          0xFF000000   |
          ((red   & 0xFF) << 16)  |
          ((green & 0xFF) << 8)   |
           (blue  & 0xFF)
    );

    return c;
  }

  // Restores the request holder across recreation and provides it to the block's content.
  public static final void ComposeBlock(final Callback block, Composer composer, final int i) {
      ComposerImpl u = (ComposerImpl) composer;
      u.startRestartGroup(-709502251);
      // When u.Q returns false, nothing inside is composed and skipToGroupEnd keeps what the group
      // held before.
      if (u.Q(i & 1, (i & 3) != 2)) {
          Object[] objArr = new Object[1];
          // The outer value of LocalRequestFactories is read before the same local is re-provided
          // with holder below; it serves as the rememberSaveable input and goes into the restore
          // and init lambdas.
          RequestFactoryState requestFactoryState = (RequestFactoryState) u.consume(LocalRequestFactories.instance);
          objArr[0] = requestFactoryState;
          WebHandle rememberBox = SurfaceBox.rememberBox(u);
          NoopLocalErrorHandler saveLambda = new NoopLocalErrorHandler((byte) 10);
          DispatchLambda restoreLambda = new DispatchLambda(requestFactoryState, rememberBox, (byte) 16);
          ListStateDefaults saver = new ListStateDefaults(saveLambda, restoreLambda, (byte) 12);

          // The non-short-circuit | makes both changed calls run on every pass, since each records
          // its argument for the next comparison. The init lambda is rebuilt when either value
          // changed or nothing is remembered yet.
          boolean changed = u.changed(requestFactoryState) | u.changed(rememberBox);
          Object rememberedValue = u.rememberedValue();
          if (changed || rememberedValue == ComposerEmpty.EMPTY) {
              rememberedValue = new RequestSupplier(requestFactoryState, rememberBox, (byte) 14);
              u.updateRememberedValue(rememberedValue);
          }
          // rememberSaveable returns a restored holder when one was saved and otherwise runs the
          // remembered init lambda; because objArr holds the inputs, a different
          // requestFactoryState discards the saved value.
          RequestHolder holder = (RequestHolder) SaveableUtils.rememberSaveable(
                objArr,
                saver,
                (Function0) rememberedValue,
                u,
                0
          );

          // The content runs with holder as the value of LocalRequestFactories, so code inside
          // block reads the holder rather than the outer value.
          CompositionLocalKt.CompositionLocalProvider(LocalRequestFactories.instance.provides(holder), ComposableLambdas.create(-412824043, new ComposeBlockReplaceLambda(block, holder, (byte) 27), u), u, 48);
      } else {
          u.skipToGroupEnd();
      }
      s63 endRestartGroup = u.endRestartGroup();
      // Only a non-null scope gets the update, which captures block and i so this group can be
      // composed again with the same arguments.
      if (endRestartGroup != null) {
          endRestartGroup.d = new RecomposeBlockUpdate(block, i, (byte) 5);
      }
  }

    /**
     * Same packed layouts as pack16, but red, green and blue are never clamped, and in sRGB
     * neither is alpha, so callers pass values already inside the space's range. Only the non-sRGB
     * alpha is clamped to 0..1.
     */
    public static final long packRgbaFloat(float red, float green, float blue, float alpha,
                                      ColorSpace colorSpace) {
        // Each component is rounded to a byte with value * 255 + 0.5, as in pack16.
        if (colorSpace.isSrgb()) {
          return ULong.constructor_impl(ULong.constructor_impl(
              ((int)(alpha * 255.0f + 0.5f) << 24) |
              ((int)(red * 255.0f + 0.5f) << 16) |
              ((int)(green * 255.0f + 0.5f) << 8) |
              ((int)(blue * 255.0f + 0.5f)) ) << 32);
        }

        // Color components are stored as half floats.
        int redBits = Float.floatToRawIntBits(red);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        int redOutExponent;
        int redOutMantissa;
        short redHalf;
        if (redExponent == 255) {
          redOutMantissa = redMantissa != 0 ? 512 : 0;
          redOutExponent = 31;
          redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
        } else {
          redOutExponent = redExponent - 112;
          if (redOutExponent >= 31) {
            redOutExponent = 49;
            redOutMantissa = 0;
            redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
          } else if (redOutExponent <= 0) {
            if (redOutExponent >= -10) {
              int redShifted = (redMantissa | 0x800000) >> 1 - redOutExponent;
              redOutMantissa = ((redShifted & 0x1000) != 0 ? redShifted + 8192 : redShifted) >> 13;
            } else {
              redOutMantissa = 0;
            }
            redOutExponent = 0;
            redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
          } else {
            redOutMantissa = redMantissa >> 13;
            if ((redBits & 0x1000) != 0) {
              redHalf = (short) ((redOutExponent << 10 | redOutMantissa) + 1 | redSign << 15);
            } else {
              redHalf = (short) (redSign << 15 | redOutExponent << 10 | redOutMantissa);
            }
          }
        }

        int greenBits = Float.floatToRawIntBits(green);
        int greenSign = greenBits >>> 31;
        int greenExponent = greenBits >>> 23 & 0xff;
        int greenMantissa = greenBits & 0x7fffff;
        int greenOutExponent;
        int greenOutMantissa;
        short greenHalf;
        if (greenExponent == 255) {
          greenOutMantissa = greenMantissa != 0 ? 512 : 0;
          greenOutExponent = 31;
          greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
        } else {
          greenOutExponent = greenExponent - 112;
          if (greenOutExponent >= 31) {
            greenOutExponent = 49;
            greenOutMantissa = 0;
            greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
          } else if (greenOutExponent <= 0) {
            if (greenOutExponent >= -10) {
              int greenShifted = (greenMantissa | 0x800000) >> 1 - greenOutExponent;
              greenOutMantissa = ((greenShifted & 0x1000) != 0 ? greenShifted + 8192 : greenShifted) >> 13;
            } else {
              greenOutMantissa = 0;
            }
            greenOutExponent = 0;
            greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
          } else {
            greenOutMantissa = greenMantissa >> 13;
            if ((greenBits & 0x1000) != 0) {
              greenHalf = (short) ((greenOutExponent << 10 | greenOutMantissa) + 1 | greenSign << 15);
            } else {
              greenHalf = (short) (greenSign << 15 | greenOutExponent << 10 | greenOutMantissa);
            }
          }
        }

        int blueBits = Float.floatToRawIntBits(blue);
        int blueSign = blueBits >>> 31;
        int blueExponent = blueBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueBits;
        int blueOutExponent;
        int blueOutMantissa;
        short blueHalf;
        if (blueExponent == 255) {
          blueOutMantissa = blueMantissa == 0 ? 0 : 512;
          blueOutExponent = 31;
          blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
        } else {
          blueOutExponent = blueExponent - 112;
          if (blueOutExponent >= 31) {
            blueOutExponent = 49;
            blueOutMantissa = 0;
            blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
          } else if (blueOutExponent <= 0) {
            if (blueOutExponent >= -10) {
              int blueShifted = (blueMantissa | 0x800000) >> 1 - blueOutExponent;
              blueOutMantissa = ((blueShifted & 0x1000) != 0 ? blueShifted + 8192 : blueShifted) >> 13;
            } else {
              blueOutMantissa = 0;
            }
            blueOutExponent = 0;
            blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
          } else {
            blueOutMantissa = blueMantissa >> 13;
            if ((blueBits & 0x1000) != 0) {
              blueHalf = (short) ((blueOutExponent << 10 | blueOutMantissa) + 1 | blueSign << 15);
            } else {
              blueHalf = (short) (blueSign << 15 | blueOutExponent << 10 | blueOutMantissa);
            }
          }
        }

        // Alpha is clamped to 0..1 before scaling to 10 bits; the id comes straight from
        // colorSpace without the -1 check that pack16 makes.
        return ULong.constructor_impl((redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
            | ((int) (Math.max(0.0f, Math.min(alpha, 1.0f)) * 1023.0f + 0.5f) & 0x3ffL) << 6 | colorSpace.id & 0x3fL);
    }

    /**
     * Searches an array sorted ascending. It returns the index of a match, or -(insertion point +
     * 1) when absent, so any negative result means not found and an empty array gives -1. With
     * duplicates, the index is whichever equal element the halving reaches first.
     */
    public static final int binarySearchLong(long[] values, long key) {
        int high = values.length - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = values[mid];
            if (key > midValue) {
                low = mid + 1;
            } else if (key >= midValue) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // For [10, 20, 30] and key 25, low moves to 2 and high drops to 1, so the result is -3,
        // meaning insert at index 2.
        return -(low + 1);
    }

  // Composites color1 over color2, in the color space of color2.
  public static final long lerpColor(long color1, long color2) {
    // color1 is converted into color2's space so that both sets of components share one space, and
    // the result is packed in that space as well.
    long fgC  = ColorComponents.convert(color1, ColorComponents.colorSpaceOf(color2));

    final float bgA = ColorComponents.alpha(color2);
    final float fgA = ColorComponents.alpha(fgC);
    final float fgInv = 1.0f - fgA;
    // Source-over with straight alpha: outA = bgA * (1 - fgA) + fgA. A half-transparent foreground
    // over an opaque background gives 1 * 0.5 + 0.5 = 1.
    final float outA = bgA * fgInv + fgA;

    final float fgR = ColorComponents.red(fgC);
    final float bgR = ColorComponents.red(color2);
    // Each channel is the alpha-weighted mix divided by outA; when both alphas are 0, outA is 0
    // and the channel is set to 0 rather than dividing by zero.
    final float outR = outA == 0.0f ? 0.0f : (bgR * bgA * fgInv + fgR * fgA) / outA;

    final float fgG = ColorComponents.green(fgC);
    final float bgG = ColorComponents.green(color2);
    final float outG = outA == 0.0f ? 0.0f : (bgG * bgA * fgInv + fgG * fgA) / outA;

    final float fgB = ColorComponents.blue(fgC);
    final float bgB = ColorComponents.blue(color2);
    final float outB = outA != 0.0f ? (bgB * bgA * fgInv + fgB * fgA) / outA : 0.0f;

    return ColorMath3.packRgbaFloat(outR, outG, outB, outA, ColorComponents.colorSpaceOf(color2));
  }

  /**
   * Appends a LambdaElement wrapping function after the existing chain.
   */
  public static final ComposeModifier withLambdaElement(ComposeModifier composeModifier, Function1 function) {
    return composeModifier.then(new LambdaElement(function));
  }

  /**
   * 创建图形层修饰符，用于应用变换效果
   */
  public static ComposeModifier graphicsLayerModifier(
    ComposeModifier composeModifier,
    float alpha,
    float elevation,
    float rotation,
    LayerShape shape,
    boolean clip,
    int mask
  ) {
    // Each set mask bit replaces one argument with a fixed value. Bit 2 makes flip 1.0 (otherwise
    // -1.0), 4 forces alpha 1, 0x20 elevation 0, 0x100 rotation 0, 0x800 the shape RectangleShape
    // and 0x1000 clip false. With mask 0x24, the alpha and elevation arguments are ignored.
    float flip = (mask & 2) != 0 ? 1.0f : -1.0f;
    float resolvedAlpha = (mask & 4) != 0 ? 1.0f : alpha;
    float resolvedElevation = (mask & 0x20) != 0 ? 0.0f : elevation;
    float resolvedRotation = (mask & 0x100) != 0 ? 0.0f : rotation;

    // j packs the pair 0.5, 0.5, and j2 and j3 receive the same shifted constant; none of these
    // three depend on the arguments.
    long j = OffsetFactory.create(0.5f, 0.5f);

    LayerShape resolvedShape = (mask & 0x800) != 0 ? RectangleShape.instance : shape;
    boolean resolvedClip = (mask & 0x1000) != 0 ? false : clip;

    long j2 = ColorMath3.shiftHigh(4278190080L);

    long j3 = ColorMath3.shiftHigh(4278190080L);

    LayerStrategy strategy = LayerStrategy.standard;

    return composeModifier.then(new LayerTransformElement(1.0f, flip, resolvedAlpha, resolvedElevation,
        resolvedRotation, j, resolvedShape, resolvedClip, j2, j3, strategy));
  }

  /**
   * Both colors are converted to Oklab, each component and alpha is interpolated linearly there,
   * and the packed result is converted into color2's space.
   */
  public static final long interpolateColor(final long color1, final long color2, final float amount) {
    final ColorSpaceRef oklab=ColorConstants.Oklab;
    final long c1 = ColorComponents.convert(color1, oklab);

    final long c2 = ColorComponents.convert(color2, oklab);

    final float d = ColorComponents.alpha(c1);
    final float red1 = ColorComponents.red(c1);
    final float green1 = ColorComponents.green(c1);
    final float blue1 = ColorComponents.blue(c1);
    final float a2 = ColorComponents.alpha(c2);
    final float red2 = ColorComponents.red(c2);
    final float green2 = ColorComponents.green(c2);
    final float blue2 = ColorComponents.blue(c2);

    // amount is clamped to 0..1, so 1.5 acts as 1 and returns color2 after its round trip through
    // Oklab.
    float clampedAmount = amount < 0.0f ? 0.0f : amount;
    float clampedAmount2 = clampedAmount > 1.0f ? 1.0f : clampedAmount;

    final long colorUnarmed = ColorComponents.convert(
            ColorMath3.packRgbaFloat(
                    CoreUtils.lerp(red1, red2, clampedAmount2),
                    CoreUtils.lerp(green1, green2, clampedAmount2),
                    CoreUtils.lerp(blue1, blue2, clampedAmount2),
                    CoreUtils.lerp(d, a2, clampedAmount2),
                    oklab),
            ColorComponents.colorSpaceOf(color2)
          );

    return colorUnarmed;
  }

  /**
   * Linearizes red, green and blue with the space's transfer function and weights them 0.2126,
   * 0.7152 and 0.0722, the Rec. 709 coefficients, which sum to 1. Linear white 1, 1, 1 therefore
   * gives 1.0, and the result is clamped to 0..1.
   */
  public static final float luminance(final long color) {
    final ColorSpace colorSpace = ColorComponents.colorSpaceOf(color);

    // A model that fails the ColorModel.d check is reported through Preconditions4.fail with the
    // model's name; the cast below needs an RGB space with a linearizer.
    if (!ColorModel.d(colorSpace.model, 12884901888L)) {
          Preconditions4.fail(
                      "The specified color must be encoded in an RGB color space. The supplied color space is ".concat(ColorModel.j(colorSpace.model))
          );
    }

    final ColorSpace2 rgb = (ColorSpace2) colorSpace;
    final Transform linearizer = rgb.linearizer;

    final double r = linearizer.toLinear(ColorComponents.red(color));
    final double g = linearizer.toLinear(ColorComponents.green(color));
    final double bl = linearizer.toLinear(ColorComponents.blue(color));
    float luminance = (float) (bl * 0.0722 + (g * 0.7152 + r * 0.2126));

    if (luminance < 0.0f) {
      luminance = 0.0f;
    }
    if (luminance > 1.0f) {
      return 1.0f;
    }
    return luminance;
  }

  /**
   * For a color packed by the sRGB branch, the upper 32 bits are the ARGB int itself, so after
   * conversion to Srgb the unsigned shift by 32 and the int cast return that int.
   */
  public static final int toArgb(final long color) {
    final long sColor = ColorComponents.convert(color, ColorConstants.Srgb);

    return (int) ULong.constructor_impl(sColor >>> 32);
  }
}
