/*
 * STAND-IN: an empty library. NativeNBContext loads nine native libraries by name before its
 * natives can be used; those without natives of their own (stlport_shared, nbpal, abpal,
 * coreservices, nbservices, abservices, network) are built from this file.
 */
