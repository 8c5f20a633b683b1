package io.github.dalbetor.relay.ui.home

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.home.overview.OverviewScreen
import io.github.dalbetor.relay.ui.home.settings.SettingsHomeScreen
import io.github.dalbetor.relay.ui.nav.CloudBackupRoute
import io.github.dalbetor.relay.ui.nav.FaqRoute
import io.github.dalbetor.relay.ui.nav.PrivacyPolicyRoute
import io.github.dalbetor.relay.ui.nav.ThemeSettingsRoute
import io.github.dalbetor.relay.ui.nav.VerificationSettingsRoute
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreen
import io.github.dalbetor.relay.ui.record.CodeRecordScreen
import io.github.dalbetor.relay.ui.nav.AdvancedRoute
import io.github.dalbetor.relay.ui.nav.AppsRoute
import io.github.dalbetor.relay.ui.nav.MainRoute
import io.github.dalbetor.relay.ui.nav.OverviewRoute
import io.github.dalbetor.relay.ui.nav.RecordsRoute
import io.github.dalbetor.relay.ui.nav.SettingsRoute
import io.github.dalbetor.relay.ui.nav.buildNavGraph
import io.github.dalbetor.uikit.pager.MainPagerState
import io.github.dalbetor.uikit.pager.rememberMainPagerState
import io.github.dalbetor.uikit.surface.MainTabScaffold
import io.github.dalbetor.uikit.surface.MainTabSpec
import io.github.dalbetor.uikit.surface.rememberMainChromeController

/**
 * The navigation host: the five main tabs under MainRoute, and every detail route that
 * buildNavGraph registers. requestedTab takes a top-level route (or null once it is handled).
 */
@Composable
internal fun MainScreen(
    requestedTab: MutableState<Any?>,
    navController: NavHostController = rememberNavController(),
) {
    NavHost(
        navController = navController,
        startDestination = MainRoute,
        modifier = Modifier.fillMaxSize(),
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        popEnterTransition = { popEnterTransition() },
        popExitTransition = { popExitTransition() },
    ) {
        buildNavGraph(
            onBack = { navController.popBackStack() },
            onNavigate = { route -> openDetailRoute(navController, route) },
        ) {
            composable<MainRoute> { MainTabs(requestedTab) { route -> openDetailRoute(navController, route) } }
        }
    }
}

internal fun openDetailRoute(navController: NavHostController, route: Any) {
    navController.navigate(route) { launchSingleTop = true }
}

internal fun closeDetailRoute(navController: NavHostController, route: Any): Boolean =
    navController.popBackStack(route, inclusive = true)

internal fun enterTransition(): EnterTransition =
    slideInHorizontally { width -> width / 4 } + fadeIn()

internal fun exitTransition(): ExitTransition =
    slideOutHorizontally { width -> -width / 4 } + fadeOut()

internal fun popEnterTransition(): EnterTransition =
    slideInHorizontally { width -> -width / 4 } + fadeIn()

internal fun popExitTransition(): ExitTransition =
    slideOutHorizontally { width -> width / 4 } + fadeOut()

private val NavigationSection.route: Any
    get() = when (this) {
        NavigationSection.OVERVIEW -> OverviewRoute
        NavigationSection.APPS -> AppsRoute
        NavigationSection.RECORDS -> RecordsRoute
        NavigationSection.ADVANCED -> AdvancedRoute
        NavigationSection.SETTINGS -> SettingsRoute
    }

/**
 * A requested top-level route moves the pager to its page; anything else leaves it alone.
 */
internal fun resolveTopLevelPagerSyncAction(requested: Any?): TopLevelPagerSyncAction {
    val page = NavigationSection.entries.indexOfFirst { it.route == requested }
    return if (page < 0) TopLevelPagerSyncAction.None else TopLevelPagerSyncAction.MovePager(page, snap = false)
}

@Composable
private fun MainTabs(requestedTab: MutableState<Any?>, onNavigate: (Any) -> Unit) {
    val sections = NavigationSection.entries
    val pagerState = rememberMainPagerState(pageCount = { sections.size })
    val compact = LocalConfiguration.current.screenWidthDp < 600
    val controller = rememberMainChromeController(
        isCompact = compact,
        compactChromeRouteAvailable = true,
        keepVisible = true,
        allowScrollHide = false,
        resetKey = pagerState.getSelectedPage(),
    )
    LaunchedEffect(requestedTab.value) {
        val action = resolveTopLevelPagerSyncAction(requestedTab.value)
        if (action is TopLevelPagerSyncAction.MovePager) movePager(pagerState, action)
        if (action !is TopLevelPagerSyncAction.None) requestedTab.value = null
    }
    val tabs = sections.map { section ->
        MainTabSpec(
            label = stringResource(section.labelRes),
            icon = section.icon,
            testTag = "main_tab_${section.name.lowercase()}",
        )
    }
    MainTabScaffold(
        tabs = tabs,
        selectedIndex = pagerState.getSelectedPage(),
        compactNavigation = compact,
        controller = controller,
        onTabClick = { index -> pagerState.animateToPage(index) },
        onTabDoubleClick = {},
    ) { contentPadding ->
        HorizontalPager(state = pagerState.getPagerState(), beyondViewportPageCount = 0) { page ->
            TabPage(sections[page], page == pagerState.getSelectedPage(), contentPadding, onNavigate)
        }
    }
}

private fun movePager(pagerState: MainPagerState, action: TopLevelPagerSyncAction.MovePager) {
    if (action.snap) pagerState.scrollToPage(action.page) else pagerState.animateToPage(action.page)
}

/**
 * Each tab shows its screen, which opens detail routes through onNavigate; a tab whose screen
 * has not joined the build yet stays empty.
 */
@Composable
private fun TabPage(
    section: NavigationSection,
    isActive: Boolean,
    contentPadding: PaddingValues,
    onNavigate: (Any) -> Unit,
) {
    Box(Modifier.fillMaxSize().padding(contentPadding)) {
        when (section) {
            NavigationSection.OVERVIEW -> OverviewScreen(isActive = isActive)
            NavigationSection.APPS -> AppConfigScreen(onNavigate = onNavigate)
            NavigationSection.RECORDS -> CodeRecordScreen()
            NavigationSection.ADVANCED -> io.github.dalbetor.relay.ui.home.settings.AdvancedScreen(
                onRelayConfigClick = { onNavigate(io.github.dalbetor.relay.ui.nav.RelayConfigRoute()) },
                onKeepAliveClick = { onNavigate(io.github.dalbetor.relay.ui.nav.ForwardKeepAliveRoute) },
                onRemindersClick = { onNavigate(io.github.dalbetor.relay.ui.nav.ScheduledReminderRoute) },
                onScheduledTasksClick = { onNavigate(io.github.dalbetor.relay.ui.nav.ScheduledTasksRoute) },
                onVerificationClick = { onNavigate(io.github.dalbetor.relay.ui.nav.VerificationSettingsRoute) },
                onCodeRulesClick = { onNavigate(io.github.dalbetor.relay.ui.nav.SmsCodeRulesRoute()) },
                onBlacklistHitsClick = { onNavigate(io.github.dalbetor.relay.ui.nav.BlacklistHitsRoute) },
                onInterceptClick = { onNavigate(io.github.dalbetor.relay.ui.nav.InterceptRoute) },
                onRemoteAgentClick = { onNavigate(io.github.dalbetor.relay.ui.nav.RemoteAgentRoute) },
            )
            NavigationSection.SETTINGS -> SettingsHomeScreen(
                onBackClick = { onNavigate(VerificationSettingsRoute) },
                onLanguageClick = {},
                onThemeClick = { onNavigate(ThemeSettingsRoute) },
                onBackupSourceClick = { source, backupNow -> onNavigate(CloudBackupRoute(source?.name, backupNow)) },
                onFaqClick = { onNavigate(FaqRoute) },
                onPrivacyPolicyClick = { onNavigate(PrivacyPolicyRoute) },
                isActive = isActive,
            )
        }
    }
}

private val NavigationSection.labelRes: Int
    get() = when (this) {
        NavigationSection.OVERVIEW -> R.string.tab_overview
        NavigationSection.APPS -> R.string.tab_forward
        NavigationSection.RECORDS -> R.string.tab_records
        NavigationSection.ADVANCED -> R.string.tab_advanced
        NavigationSection.SETTINGS -> R.string.tab_settings
    }

private val NavigationSection.icon
    get() = when (this) {
        NavigationSection.OVERVIEW -> Icons.Outlined.Home
        NavigationSection.APPS -> Icons.Outlined.Apps
        NavigationSection.RECORDS -> Icons.Outlined.History
        NavigationSection.ADVANCED -> Icons.Outlined.Tune
        NavigationSection.SETTINGS -> Icons.Outlined.Settings
    }
