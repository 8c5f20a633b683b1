/*
 * Shows a read-only choice field in one of two styles, picked from LocalUiKitStyle. The Miuix
 * style goes to a private variant that shows a tappable arrow row and a popup list. Any other
 * style uses a Material 3 exposed dropdown anchored to a non-editable text field. Both variants
 * keep their own remembered expanded flag, open on tap and close after a pick or a dismiss. A pick
 * is reported only as an index through onSelect, so the caller owns value and selectedIndex and
 * must update them for the shown text and the mark to change.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.ListPopup
import top.yukonga.miuix.kmp.basic.ListPopupColumn
import top.yukonga.miuix.kmp.extra.DropdownImpl

// 统一下拉输入（Md3 为可点击文本框 + 菜单；Miuix 为点击行 + 菜单）
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDropdownField(
  label: String,
  value: String,
  items: List<String>,
  selectedIndex: Int,
  onSelect: (Int) -> Unit,
  modifier: Modifier = Modifier,
  placeholder: String? = null,
  enabled: Boolean = true
) {
  // The style check comes before any remember call, so each branch holds its own expanded flag and
  // nothing is shared between the two layouts.
  if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
    AppDropdownFieldMiuix(label, value, items, selectedIndex, onSelect, modifier, placeholder, enabled)
    return
  }
  var expanded by remember { mutableStateOf(false) }
  ExposedDropdownMenuBox(
    expanded = expanded,
    onExpandedChange = { expanded = it },
    modifier = modifier
  ) {
    // onValueChange ignores input because the field is readOnly. menuAnchor with
    // PrimaryNotEditable makes a tap on the field toggle the menu, and passing enabled keeps a
    // disabled field from opening it.
    AppTextField(
      value = value,
      onValueChange = {},
      modifier = Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable, enabled),
      enabled = enabled,
      readOnly = true,
      label = label,
      placeholder = placeholder,
      trailingIcon = {
        ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
      }
    )
    ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
      // The index sent to onSelect is the position in items, so selectedIndex must use the same
      // order. A selectedIndex outside the list, such as -1, simply marks no item.
      items.forEachIndexed { index, text ->
        DropdownMenuItem(
          text = { AppText(text) },
          onClick = {
            onSelect(index)
            expanded = false
          },
          // 当前选中项显示勾选标记
          trailingIcon = if (index == selectedIndex) {
            { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
          } else {
            null
          }
        )
      }
    }
  }
}

/**
 * Miuix variant that shows the current choice as the summary of an arrow row and lists the options
 * in a ListPopup.
 */
@Composable
private fun AppDropdownFieldMiuix(
  label: String,
  value: String,
  items: List<String>,
  selectedIndex: Int,
  onSelect: (Int) -> Unit,
  modifier: Modifier,
  placeholder: String?,
  enabled: Boolean
) {
  var expanded by remember { mutableStateOf(false) }
  val dismiss: () -> Unit = { expanded = false }
  Box(modifier = modifier.fillMaxWidth()) {
    // An empty value falls back to the placeholder, or to an empty summary if there is none. For
    // example, value "" with placeholder "Choose" shows "Choose".
    val shown = if (value.isEmpty()) (placeholder ?: "") else value
    AppArrowItem(
      title = label,
      modifier = Modifier.fillMaxWidth(),
      summary = shown,
      enabled = enabled,
      onClick = { expanded = true }
    )
    ListPopup(
      show = expanded,
      onDismissRequest = dismiss
    ) {
      ListPopupColumn {
        // Each option gets its index and the list size. The index it reports back is forwarded to
        // onSelect, and then the popup closes.
        items.forEachIndexed { index, text ->
          DropdownImpl(
            text = text,
            optionSize = items.size,
            isSelected = index == selectedIndex,
            index = index,
            onSelectedIndexChange = {
              onSelect(it)
              dismiss()
            }
          )
        }
      }
    }
  }
}
