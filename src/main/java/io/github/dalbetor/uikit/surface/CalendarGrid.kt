/*
 * Draws a Monday-first month calendar whose day cells show a per-date count. CalendarMonthGrid
 * works out how many leading blank cells and week rows the month needs and renders a weekday
 * header row. It then walks the cells row by row, emitting blank boxes outside the month and a
 * CalendarDayCell for each day, with that day's count looked up in the map and defaulting to zero.
 * Dates after the given reference date are dimmed, and a cell responds to clicks only when its
 * count is above zero and it is not dimmed.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth
import kotlinx.datetime.onDay

private const val DAYS_PER_WEEK = 7
private const val CELL_ASPECT_RATIO = 0.72f
/**
 * Index 0 is unused padding, so indices 1 to 7 map to Monday through Sunday.
 */
private val WEEKDAY_SHORT = arrayOf("", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

@Composable
fun CalendarDayCell(
    date: LocalDate,
    count: Int,
    highlighted: Boolean,
    selected: Boolean,
    dimmed: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val hasEvents = count > 0
    // Selection takes priority over the event tint, so a selected day with events uses the solid
    // primary colour.
    val backgroundColor = when {
        selected -> MaterialTheme.colorScheme.primary
        hasEvents -> MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
        else -> MaterialTheme.colorScheme.surface
    }
    val contentColor = when {
        selected -> MaterialTheme.colorScheme.onPrimary
        dimmed -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f)
        else -> MaterialTheme.colorScheme.onSurface
    }

    // Days with no count, and dimmed days, get no click handler.
    Box(
        modifier = modifier
            .aspectRatio(CELL_ASPECT_RATIO)
            .padding(2.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .then(if (hasEvents && !dimmed) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        androidx.compose.foundation.layout.Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            Text(
                text = date.day.toString(),
                color = contentColor,
                fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The count line is left out for zero, so the cell shows only the day number.
            if (hasEvents) {
                Text(
                    text = count.toString(),
                    color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
fun CalendarMonthGrid(
    month: YearMonth,
    date: LocalDate,
    counts: Map<LocalDate, Int>,
    selectedDate: LocalDate?,
    onDateClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Empty cells before the first day of the month, with weeks starting on Monday
    val firstDayOffset = (month.onDay(1).dayOfWeek.ordinal - DayOfWeek.MONDAY.ordinal + 7) % 7
    val totalDays = month.numberOfDays
    val totalCells = firstDayOffset + totalDays
    // Rounds up to whole weeks: a month starting on Wednesday has offset 2, so 31 days give 33
    // cells and (33 + 6) / 7 = 5 rows.
    val weeks = (totalCells + 6) / 7

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // startIndex is 1, so idx below reduces to i + 1 and the header reads Mon to Sun.
            val startIndex = DayOfWeek.MONDAY.ordinal + 1
            repeat(DAYS_PER_WEEK) { i ->
                val idx = ((startIndex + i) - 1) % 7 + 1
                Text(
                    text = WEEKDAY_SHORT[idx],
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.Center,
                )
            }
        }

        var dayOfMonth = 1
        for (w in 0 until weeks) {
            Row(modifier = Modifier.fillMaxWidth()) {
                for (d in 0 until DAYS_PER_WEEK) {
                    val cellIndex = w * DAYS_PER_WEEK + d
                    // A cell is blank before the offset or once dayOfMonth passes the month's
                    // length, which pads out the tail of the last row.
                    if (cellIndex < firstDayOffset || dayOfMonth > totalDays) {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(CELL_ASPECT_RATIO),
                        )
                        continue
                    }
                    val cellDate = month.onDay(dayOfMonth)
                    // highlighted marks the reference date itself; dimmed marks every later date.
                    CalendarDayCell(
                        date = cellDate,
                        count = counts[cellDate] ?: 0,
                        highlighted = cellDate == date,
                        selected = cellDate == selectedDate,
                        dimmed = cellDate > date,
                        modifier = Modifier.weight(1f),
                    ) {
                        onDateClick(cellDate)
                    }
                    // Advances only after a real day cell, since blank cells skip ahead through
                    // continue.
                    dayOfMonth++
                }
            }
        }
    }
}
