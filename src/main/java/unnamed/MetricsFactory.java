/*
 * Turns a seed color plus style, variant and dark flag into a ColorPalette. computeMetrics picks a
 * spec version, turns the seed into an int and an xb1 value, builds one ai3 scheme whose byte flag
 * depends on the variant's ordinal, then reads 27 color roles from that scheme through z80 and i52
 * accessors and hands them as MonetRoles to DrawUtils2.buildPalette. The static converter is built
 * once at class load and computeMetrics does not use it.
 */
package unnamed;

public abstract class MetricsFactory {
    public static final RequestFactory converter;

    static {
        final ResourceSupplier instance = new ResourceSupplier((byte) 1);
        converter = new RequestFactory(instance, (byte) 1);
    }

    public static final ColorPalette computeMetrics(final long seedColor, final ya4 specStyle, final bb4 variant, final boolean isDark) {
        final int ordinal = variant.ordinal();
        // Only the first four ordinals (0 to 3) can get SPEC_2025; every other variant is held to
        // SPEC_2021 even when Spec2025 is requested.
        final boolean b2 = ordinal == 0 || ordinal == 1 || ordinal == 2 || ordinal == 3;
        l80 specVersion;
        if (specStyle == ya4.Spec2025 && b2) {
            specVersion = l80.SPEC_2025;
        }
        else {
            specVersion = l80.SPEC_2021;
        }
        // qi5.m turns the long seed into the int argb that the xb1 is built from.
        final int argb = qi5.m(seedColor);
        final xb1 hct = new xb1(argb);
        final int ordinal2 = variant.ordinal();
        // The ladder maps ordinal 0 to flag 7, 1 to 5, 2 to 8, 3 to 1, 4 to 6, 5 to 3, 6 to 4, 7
        // to 2 and 8 to 0. Every branch uses contrast 0.0 and the PHONE platform; only the byte
        // and the spec differ. Example: ordinal 2 with Spec2025 builds ai3 with SPEC_2025 and flag
        // 8.
        gu0 scheme;
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    if (ordinal2 != 3) {
                        if (ordinal2 != 4) {
                            if (ordinal2 != 5) {
                                if (ordinal2 != 6) {
                                    if (ordinal2 != 7) {
                                        if (ordinal2 != 8) {
                                            // An ordinal above 8 reaches throwNoWhenBranch; the
                                            // null return after it is reached only if that call
                                            // returns normally.
                                            CoreServiceHub.throwNoWhenBranch();
                                            return null;
                                        }
                                        final xb1 sourceHct = hct;
                                        final double contrast = 0.0;
                                        final l80 spec = specVersion;
                                        final fu0 platform = fu0.PHONE;
                                        scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)0);
                                    }
                                    else {
                                        final xb1 sourceHct = hct;
                                        final double contrast = 0.0;
                                        final l80 spec = specVersion;
                                        final fu0 platform = fu0.PHONE;
                                        scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)2);
                                    }
                                }
                                else {
                                    final xb1 sourceHct = hct;
                                    final double contrast = 0.0;
                                    final l80 spec = specVersion;
                                    final fu0 platform = fu0.PHONE;
                                    scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)4);
                                }
                            }
                            else {
                                final xb1 sourceHct = hct;
                                final double contrast = 0.0;
                                final l80 spec = specVersion;
                                final fu0 platform = fu0.PHONE;
                                scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)3);
                            }
                        }
                        else {
                            final xb1 sourceHct = hct;
                            final double contrast = 0.0;
                            final l80 spec = specVersion;
                            final fu0 platform = fu0.PHONE;
                            scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)6);
                        }
                    }
                    else {
                        final xb1 sourceHct = hct;
                        final double contrast = 0.0;
                        final l80 spec = specVersion;
                        final fu0 platform = fu0.PHONE;
                        scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)1);
                    }
                }
                else {
                    final xb1 sourceHct = hct;
                    final double contrast = 0.0;
                    final l80 spec = specVersion;
                    final fu0 platform = fu0.PHONE;
                    scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)8);
                }
            }
            else {
                final xb1 sourceHct = hct;
                final double contrast = 0.0;
                final l80 spec = specVersion;
                final fu0 platform = fu0.PHONE;
                scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)5);
            }
        }
        else {
            final xb1 sourceHct = hct;
            final double contrast = 0.0;
            final l80 spec = specVersion;
            final fu0 platform = fu0.PHONE;
            scheme = new ai3(sourceHct, isDark, contrast, spec, platform, (byte)7);
        }
        // getClass() only triggers a NullPointerException when scheme.m is null, before any role
        // is read.
        scheme.m.getClass();
        // colors (i52.a) supplies some roles through instance accessors while the rest come from
        // static i52 methods; each yields an object whose a(dynamicScheme) gives a value that
        // qi5.b converts.
        final z80 colors = i52.a;
        final gu0 dynamicScheme = scheme;
        // MonetRoles takes its 27 values by position, so the accessor order here fixes which role
        // fills which slot; swapping two calls swaps two palette entries. isDark goes to
        // buildPalette as well as into the scheme.
        return DrawUtils2.buildPalette(new MonetRoles(qi5.b(colors.o().a(dynamicScheme)), qi5.b(i52.d().a(dynamicScheme)), qi5.b(colors.q().a(dynamicScheme)), qi5.b(i52.f().a(dynamicScheme)), qi5.b(colors.b().a(dynamicScheme)), qi5.b(i52.b().a(dynamicScheme)), qi5.b(colors.c().a(dynamicScheme)), qi5.b(i52.c().a(dynamicScheme)), qi5.b(colors.p().a(dynamicScheme)), qi5.b(i52.e().a(dynamicScheme)), qi5.b(colors.s().a(dynamicScheme)), qi5.b(i52.g().a(dynamicScheme)), qi5.b(colors.t().a(dynamicScheme)), qi5.b(i52.h().a(dynamicScheme)), qi5.b(colors.z().a(dynamicScheme)), qi5.b(i52.j().a(dynamicScheme)), qi5.b(colors.a().a(dynamicScheme)), qi5.b(i52.a().a(dynamicScheme)), qi5.b(colors.G().a(dynamicScheme)), qi5.b(colors.D().a(dynamicScheme)), qi5.b(i52.n().a(dynamicScheme)), qi5.b(i52.m().a(dynamicScheme)), qi5.b(colors.H().a(dynamicScheme)), qi5.b(colors.I().a(dynamicScheme)), qi5.b(i52.k().a(dynamicScheme)), qi5.b(i52.l().a(dynamicScheme)), qi5.b(i52.i().a(dynamicScheme))), isDark);
    }
}
