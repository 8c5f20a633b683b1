/*
 * Packs many one-argument functions into one class, with a byte id fixed at construction choosing
 * the behaviour on each call. The lower ids convert color values, or cast their argument and
 * return Unit or null. Ids 8 and above read a host view from a composition-local scope through
 * LocalReader and return the view or one of its services. Calls share no state, so the result
 * depends only on the id and the argument. The companion holds named instances for the simpler
 * ids.
 */
package unnamed

/**
 * Shared function object whose behaviour is selected by [id]; the composition-local
 * variants read the host view and return one of its services.
 */
class LocalAccessor(@JvmField val id: Byte) : (Any?) -> Any? {

    /**
     * Any id outside 0 to 28, including every negative byte, falls to the final branch and returns
     * the view's accessibilityManager.
     */
    override fun invoke(p1: Any?): Any? = when (id) {
        // Ids 0, 2 and 3 return Unit, and ids 4, 5 and 7 return null, after only casting their
        // argument; an argument of the wrong type fails the cast with ClassCastException.
        0.toByte() -> {
            val scope = p1 as PlaceScope
            Unit
        }
        1.toByte() -> {
            val struct = p1 as ColorComponents
            // The packed color is first converted into ColorConstants.conversionSpace, so the quad
            // holds that space's components in alpha, red, green, blue order, not red first.
            val converted = ColorComponents.convert(struct.packed, ColorConstants.conversionSpace)
            val alpha = ColorComponents.alpha(converted)
            val red = ColorComponents.red(converted)
            val green = ColorComponents.green(converted)
            val blue = ColorComponents.blue(converted)
            FloatQuad(alpha, red, green, blue)
        }
        2.toByte() -> {
            val holder = p1 as FloatArrayHolder
            holder.values
            Unit
        }
        3.toByte() -> {
            val holder = p1 as FloatArrayHolder
            holder.values
            Unit
        }
        4.toByte() -> {
            val index = (p1 as Number).toInt()
            null
        }
        5.toByte() -> {
            val value = (p1 as Number).toInt()
            null
        }
        6.toByte() -> {
            ColorComponents(
                if (p1 != false) {
                    ColorPacking.fromArgb(p1 as Int)
                } else {
                    ColorPacking.pack(0f, 0f, 0f, 0f, ColorConstants.defaultSpace)
                }
            )
        }
        7.toByte() -> {
            val constraints = p1 as Request
            null
        }
        8.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            // Ids 8 through 12 read the view from SharedDefaults.hostViewLocal with a nullable
            // cast; ids 8 to 11 pass the local's name to LocalErrors when the view or the needed
            // sub-object is null.
            val view = LocalReader.read(composeScope, SharedDefaults.hostViewLocal) as ComposeHostView?
            view?.context ?: LocalErrors.noLocalProvidedFor("LocalContext")
        }
        9.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view = LocalReader.read(composeScope, SharedDefaults.hostViewLocal) as ComposeHostView?
            view?.composeViewContext?.imageVectorCache ?: LocalErrors.noLocalProvidedFor("LocalImageVectorCache")
        }
        10.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view = LocalReader.read(composeScope, SharedDefaults.hostViewLocal) as ComposeHostView?
            view?.composeViewContext?.resourceIdCache ?: LocalErrors.noLocalProvidedFor("LocalResourceIdCache")
        }
        11.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view = LocalReader.read(composeScope, SharedDefaults.hostViewLocal) as ComposeHostView?
            view ?: LocalErrors.noLocalProvidedFor("LocalView")
        }
        12.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view1 = LocalReader.read(composeScope, SharedDefaults.hostViewLocal) as ComposeHostView?
            if (view1 != null) view1.window else null
        }
        13.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            // From id 13 onward the view comes from ThemeLocals.ownerLocal and is cast to a
            // non-null type, so an absent value fails the cast without naming the local; each
            // branch returns one property of the view.
            val view2 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view2.inputModeManager_2
        }
        14.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view3 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view3.layoutDirection_2
        }
        15.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view4 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view4.localeList
        }
        16.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view5 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view5.textToolbar
        }
        17.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view6 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view6.viewConfiguration
        }
        18.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view7 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view7.windowInfo
        }
        19.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view8 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view8.taskDispatchers
        }
        20.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view9 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view9.autofillTree
        }
        21.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view10 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view10.clipboardManager
        }
        22.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view11 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view11.clipboard
        }
        23.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view12 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view12.graphicsContext
        }
        24.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view13 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view13.density
        }
        25.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view14 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view14.focusOwner
        }
        26.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view15 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view15.fontLoader
        }
        27.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view16 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view16.fontFamilyResolver
        }
        28.toByte() -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view17 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view17.hapticFeedBack
        }
        else -> {
            val composeScope = p1 as ComposeCompositionLocals
            val view18 = LocalReader.read(composeScope, ThemeLocals.ownerLocal) as ComposeHostView
            view18.accessibilityManager
        }
    }

    companion object {
        /**
         * Named instances for ids 0 to 7 give callers one shared object per behaviour, so they
         * need not build a new LocalAccessor for each use.
         */
        @JvmField
        val NO_OP_PLACEMENT = LocalAccessor(0)
        @JvmField
        val COLOR_TO_COMPONENTS = LocalAccessor(1)
        @JvmField
        val FIRST_MATRIX_NO_OP = LocalAccessor(2)
        @JvmField
        val SECOND_MATRIX_NO_OP = LocalAccessor(3)
        @JvmField
        val FIRST_INT_IGNORED = LocalAccessor(4)
        @JvmField
        val SECOND_INT_IGNORED = LocalAccessor(5)
        @JvmField
        val VALUE_TO_COLOR = LocalAccessor(6)
        @JvmField
        val REQUEST_TO_NULL = LocalAccessor(7)
    }
}
