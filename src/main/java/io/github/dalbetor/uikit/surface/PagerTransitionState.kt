package io.github.dalbetor.uikit.surface

/**
 * @Description：分页过渡态。
 * @Description_en: Pager transition state.
 * @param currentPage Current page value.
 * @param targetPage Target page value.
 * @param settledPage Last settled page value.
 */
data class PagerTransitionState(
    val currentPage: Int,
    val targetPage: Int,
    val settledPage: Int,
)
