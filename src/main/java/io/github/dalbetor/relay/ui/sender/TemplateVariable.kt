package io.github.dalbetor.relay.ui.sender

import androidx.annotation.StringRes

// 设计：
// 1) 输入：模板变量请求（labelRes/token）。
// 2) 输出：稳定标识，便于 UI 展示/拼接替换。
// 3) 核心逻辑：仅保存文案与 token，不做替换。
data class TemplateVariable(
    @param:StringRes val labelRes: Int,
    val token: String,
)
