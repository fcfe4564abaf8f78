package com.zk.rbchat.fresh.agora

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Exposes a MutableStateFlow as a read-only StateFlow.
private fun <T> MutableStateFlow<T>.hide(): StateFlow<T> = this

// Represents a MutableLiveData as a read-only LiveData.
private fun <T> LiveData<T>.hide(): LiveData<T> = this

// Represents a Flow as a read-only flow type.
private fun <T> Flow<T>.hide(): Flow<T> = this
