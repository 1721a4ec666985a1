package com.vellebex.installer.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BarcodeViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BarcodeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BarcodeViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

class ContainerViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ContainerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ContainerViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

class CreateAccountViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CreateAccountViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CreateAccountViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
