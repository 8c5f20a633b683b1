package io.github.dalbetor.relay.ui.record

import unnamed.Disposable

private class PageActiveDisposable(
    private val isActive: Boolean,
    private val viewModel: CodeRecordViewModel
) : Disposable {
    override fun dispose() {
        // isActive is fixed at construction; when false, dispose leaves the page-active flag
        // untouched.
        if (isActive) {
            viewModel.setPageActive(false)
        }
    }
}
