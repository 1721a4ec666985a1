/*
 * Lets ViewModelProvider build view models that take no constructor arguments. Each subclass pairs
 * a view model class with its constructor reference, and create calls that constructor when the
 * requested class fits.
 */
package com.vellebex.installer.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates one kind of view model, built without arguments.
 */
open class NoArgViewModelFactory<V : ViewModel>(
    private val viewModelClass: Class<V>,
    private val createViewModel: () -> V
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks in this direction so a request for a supertype of the view model, such as
        // ViewModel itself, is still served.
        if (modelClass.isAssignableFrom(viewModelClass)) {
            @Suppress("UNCHECKED_CAST")
            return createViewModel() as T
        }
        // Any other class is refused; for example, asking BarcodeViewModelFactory for
        // ContainerViewModel throws.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

class BarcodeViewModelFactory : NoArgViewModelFactory<BarcodeViewModel>(BarcodeViewModel::class.java, ::BarcodeViewModel)

class ContainerViewModelFactory : NoArgViewModelFactory<ContainerViewModel>(ContainerViewModel::class.java, ::ContainerViewModel)

class CreateAccountViewModelFactory : NoArgViewModelFactory<CreateAccountViewModel>(CreateAccountViewModel::class.java, ::CreateAccountViewModel)
